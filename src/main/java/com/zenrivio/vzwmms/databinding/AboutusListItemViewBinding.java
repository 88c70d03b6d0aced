/*
 * Declares the data-binding class for the aboutus_list_item_view layout: four view references plus
 * a bindable AboutUsDataModel. All inflate and bind overloads route through ViewDataBinding with
 * this layout id, which yields the generated subclass that does the real binding. A caller sets
 * the model with setItemModel, and the subclass copies the model's title, value and icon into the
 * views.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.AboutUsDataModel;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

/**
 * Abstract because setItemModel and the binding logic live in the generated subclass.
 */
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
   * Written only through setItemModel in the subclass; the getter reads it directly and returns
   * null until a model is set.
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
   * Implementations store the model, mark it dirty and schedule a rebind, so the views update
   * later rather than inside this call.
   */
  public abstract void setItemModel(@Nullable AboutUsDataModel itemModel);

  @Nullable
  public AboutUsDataModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so the two-argument overload below gives the same
    // result with a null root and no attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<AboutusListItemViewBinding>inflateInternal(inflater, R.layout.aboutus_list_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutusListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutusListItemViewBinding>inflateInternal(inflater, R.layout.aboutus_list_item_view, null, false, component);
  }

  public static AboutusListItemViewBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutusListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind chooses the binding class from the layout id, and the result
    // is cast back to this type.
    return (AboutusListItemViewBinding)bind(component, view, R.layout.aboutus_list_item_view);
  }
}
