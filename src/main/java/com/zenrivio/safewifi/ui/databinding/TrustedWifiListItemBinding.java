/*
 * Holds the views of the trusted_wifi_list_item layout and the TrustedWifiListModel bound to them.
 * inflate and bind both use the default binding component. TrustedWifiListItemBindingImpl supplies
 * setWifiItemModel, which stores the model and schedules a rebind that fills the texts.
 */
package com.zenrivio.safewifi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.safewifi.ui.R;
import com.zenrivio.safewifi.ui.viewmodel.TrustedWifiListModel;

/**
 * Binding for one trusted-network row: its title and sub text come from the bound model, the
 * security icon is exposed for the row's click listener.
 */
public abstract class TrustedWifiListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCardSecIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemsubText;

  @Bindable
  protected TrustedWifiListModel mWifiItemModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected TrustedWifiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCardSecIcon, TextView itemTitle, TextView itemsubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCardSecIcon = imgCardSecIcon;
    this.itemTitle = itemTitle;
    this.itemsubText = itemsubText;
  }

  public abstract void setWifiItemModel(@Nullable TrustedWifiListModel wifiItemModel);

  @Nullable
  public TrustedWifiListModel getWifiItemModel() {
    return mWifiItemModel;
  }

  @NonNull
  public static TrustedWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the row layout and returns its binding; with attachToRoot false the
    // row takes its layout params from root but is not added to it.
    return ViewDataBinding.<TrustedWifiListItemBinding>inflateInternal(inflater, R.layout.trusted_wifi_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TrustedWifiListItemBinding bind(@NonNull View view) {
    // Casts the binding found for the view, so the view must be the root of a
    // trusted_wifi_list_item layout.
    return (TrustedWifiListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trusted_wifi_list_item);
  }
}
