/*
 * Typed binding for a VPN settings row with a card icon, a title and a right-arrow image, holding
 * the row's VpnSettingsModel in mVpnItemModel. The protected constructor stores the views a
 * subclass resolves, setVpnItemModel is left to that subclass, and getVpnItemModel returns what it
 * last stored. The static bind and inflate overloads resolve R.layout.vpn_setting_list_item with
 * the default or a supplied binding component.
 */
package com.zenrivio.vpn.ui.databinding;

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
import com.zenrivio.vpn.ui.R;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel;

public abstract class VpnSettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView imgCardIcon;

  @NonNull
  public final TextView itemTitle;

  @Bindable
  protected VpnSettingsModel mVpnItemModel;

  /**
   * Views are stored as passed, without null checks.
   */
  protected VpnSettingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, ImageView imgCardIcon, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.imgCardIcon = imgCardIcon;
    this.itemTitle = itemTitle;
  }

  /**
   * Abstract, so the model-to-view update lives entirely in the implementing subclass.
   */
  public abstract void setVpnItemModel(@Nullable VpnSettingsModel vpnItemModel);

  @Nullable
  public VpnSettingsModel getVpnItemModel() {
    return mVpnItemModel;
  }

  public static VpnSettingListItemBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnSettingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this row layout for the layout-id lookup to succeed.
    return (VpnSettingListItemBinding)bind(component, view, R.layout.vpn_setting_list_item);
  }

  @NonNull
  public static VpnSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VpnSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true root must not be null.
    return (VpnSettingListItemBinding)inflateInternal(inflater, R.layout.vpn_setting_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VpnSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false.
    return (VpnSettingListItemBinding)inflateInternal(inflater, R.layout.vpn_setting_list_item, null, false, component);
  }
}
