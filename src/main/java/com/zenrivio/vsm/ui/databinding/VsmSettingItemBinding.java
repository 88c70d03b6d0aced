/*
 * Declares the binding for one settings row layout, vsm_setting_item. It exposes the row's card
 * icon, arrow icon, title, description, allow label and a Lottie animation view as final fields,
 * plus a bindable VSMSettingsModel item model. The bind and inflate overloads wrap an existing
 * view or inflate the layout through ViewDataBinding's helpers and cast the result to this type.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. The subclass decides which parts of the item model reach which views.
 */
package com.zenrivio.vsm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vsm.ui.R;
import com.zenrivio.vsm.ui.model.VSMSettingsModel;

public abstract class VsmSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCardArrowIcon;

  @NonNull
  public final ImageView imgCardIcon;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView tvAllow;

  /**
   * This field is typed as a LottieAnimationView. The binding writes no value from the item model
   * to it.
   */
  @NonNull
  public final LottieAnimationView vsmFileScanOnOffSwitch;

  @Bindable
  protected VSMSettingsModel mItemModel;

  protected VsmSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCardArrowIcon, ImageView imgCardIcon, TextView itemDesc, TextView itemTitle,
      TextView tvAllow, LottieAnimationView vsmFileScanOnOffSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCardArrowIcon = imgCardArrowIcon;
    this.imgCardIcon = imgCardIcon;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.tvAllow = tvAllow;
    this.vsmFileScanOnOffSwitch = vsmFileScanOnOffSwitch;
  }

  public abstract void setItemModel(@Nullable VSMSettingsModel itemModel);

  @Nullable
  public VSMSettingsModel getItemModel() {
    return mItemModel;
  }

  public static VsmSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VsmSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VsmSettingItemBinding)bind(component, view, R.layout.vsm_setting_item);
  }

  @NonNull
  public static VsmSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. In either case root supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VsmSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VsmSettingItemBinding)inflateInternal(inflater, R.layout.vsm_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static VsmSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VsmSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VsmSettingItemBinding)inflateInternal(inflater, R.layout.vsm_setting_item, null, false, component);
  }
}
