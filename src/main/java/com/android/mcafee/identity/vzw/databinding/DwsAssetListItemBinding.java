/*
 * Gives typed access to the four views of dws_asset_list_item: the asset and nick name texts, the
 * delete image and the card root. Inflate overloads go through ViewDataBinding.inflateInternal and
 * bind overloads through the mapper-based bind, both with R.layout.dws_asset_list_item. The fields
 * are fixed once the subclass constructor has run.
 */
package com.android.mcafee.identity.vzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.vzw.R;
import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class DwsAssetListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView asset;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView nickName;

  /**
   * The views arrive already located and cast by the subclass; this constructor only stores them.
   */
  protected DwsAssetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView asset, CardView cardview, ImageView delete, TextView nickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asset = asset;
    this.cardview = cardview;
    this.delete = delete;
    this.nickName = nickName;
  }

  @NonNull
  public static DwsAssetListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component; the deprecated overload does the actual inflation.
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsAssetListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DwsAssetListItemBinding>inflateInternal(layoutInflater, R.layout.dws_asset_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static DwsAssetListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DwsAssetListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so adding the root to a container is up to the
    // caller.
    return ViewDataBinding.<DwsAssetListItemBinding>inflateInternal(layoutInflater, R.layout.dws_asset_list_item, null, false, component);
  }

  public static DwsAssetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DwsAssetListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view tagged for dws_asset_list_item can be bound; the mapper throws on a missing
    // or different tag.
    return (DwsAssetListItemBinding)bind(component, view, R.layout.dws_asset_list_item);
  }
}
