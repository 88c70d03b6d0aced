/*
 * Exposes the four views of the aboutus_list_item_view layout and the AboutUsDataModel bound to
 * them. Callers create a binding with inflate, or attach one to an existing view with bind. The
 * short overloads pass DataBindingUtil's default component to the deprecated ones, and those call
 * the ViewDataBinding base with the layout id. setItemModel is left to the subclass, which stores
 * the model in mItemModel and schedules the views to refresh.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.AboutUsDataModel;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class AboutusListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopOutAboutUsItem;

  @NonNull
  public final RelativeLayout rlAboutUSCell;

  @NonNull
  public final TextView tvAboutUsItemValue;

  @NonNull
  public final TextView tvTitleAboutUsItem;

  /**
   * Written only through setItemModel; the Bindable mark lets notifyPropertyChanged(BR.itemModel)
   * reach observers of this property.
   */
  @Bindable
  protected AboutUsDataModel mItemModel;

  protected AboutusListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPopOutAboutUsItem, RelativeLayout rlAboutUSCell, TextView tvAboutUsItemValue,
      TextView tvTitleAboutUsItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopOutAboutUsItem = ivPopOutAboutUsItem;
    this.rlAboutUSCell = rlAboutUSCell;
    this.tvAboutUsItemValue = tvAboutUsItemValue;
    this.tvTitleAboutUsItem = tvTitleAboutUsItem;
  }

  /**
   * A null model is allowed and clears the bound text and icon on the next pass.
   */
  public abstract void setItemModel(@Nullable AboutUsDataModel itemModel);

  @Nullable
  public AboutUsDataModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not apply the layout params declared on the
    // layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static AboutusListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding tied to the new root view.
    return ViewDataBinding.<AboutusListItemViewBinding>inflateInternal(inflater, R.layout.aboutus_list_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutusListItemViewBinding>inflateInternal(inflater, R.layout.aboutus_list_item_view, null, false, component);
  }

  @Deprecated
  public static AboutusListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id; the cast narrows it to this type.
    return (AboutusListItemViewBinding)bind(component, view, R.layout.aboutus_list_item_view);
  }
}
