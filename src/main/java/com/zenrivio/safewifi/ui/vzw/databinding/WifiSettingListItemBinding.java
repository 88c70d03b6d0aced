/*
 * Binding base for the `wifi_setting_list_item` layout. It holds typed references to the card's
 * Lottie switch, two icons and two text views, plus the bindable `WifiSettingModel` variable,
 * whose setter a subclass implements. Each static `inflate` and `bind` factory passes the layout
 * resource to the `ViewDataBinding` helpers. The overloads without a component fill in
 * `DataBindingUtil.getDefaultComponent()`.
 */
package com.zenrivio.safewifi.ui.vzw.databinding;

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
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel;
import com.zenrivio.safewifi.ui.vzw.R;

public abstract class WifiSettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView autoOnOffSwitch;

  @NonNull
  public final ImageView imgCardIcon;

  @NonNull
  public final ImageView imgCardSecIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemsubText;

  @Bindable
  protected WifiSettingModel mWifiItemModel;

  /**
   * `_localFieldCount` is the number of observable fields the base class should track for this
   * binding. The five view arguments are stored as-is in the public final fields.
   */
  protected WifiSettingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView autoOnOffSwitch, ImageView imgCardIcon, ImageView imgCardSecIcon,
      TextView itemTitle, TextView itemsubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoOnOffSwitch = autoOnOffSwitch;
    this.imgCardIcon = imgCardIcon;
    this.imgCardSecIcon = imgCardSecIcon;
    this.itemTitle = itemTitle;
    this.itemsubText = itemsubText;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views update on
   * the next binding pass.
   */
  public abstract void setWifiItemModel(@Nullable WifiSettingModel wifiItemModel);

  @Nullable
  public WifiSettingModel getWifiItemModel() {
    return mWifiItemModel;
  }

  @NonNull
  public static WifiSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With `attachToRoot` true the inflated row is added to `root`. With false, `root` only
    // supplies layout parameters.
    return ViewDataBinding.<WifiSettingListItemBinding>inflateInternal(inflater, R.layout.wifi_setting_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WifiSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the row is neither attached nor given parent layout parameters;
    // the caller must add it to a parent itself.
    return ViewDataBinding.<WifiSettingListItemBinding>inflateInternal(inflater, R.layout.wifi_setting_list_item, null, false, component);
  }

  public static WifiSettingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiSettingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a `wifi_setting_list_item` layout, or the bind helper cannot
    // produce this binding type.
    return (WifiSettingListItemBinding)bind(component, view, R.layout.wifi_setting_list_item);
  }
}
