package com.zenrivio.vpn.ui.vzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.vzw.R;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel;

/**
 * Base binding for one protect-me option row, which holds a radio button, a title and two texts
 * from a VpnProtectMeSettingModel.
 */
public abstract class VpnProtectMeSettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbnSelectedItem;

  @NonNull
  public final TextView tvVpnSettingProtectDesc;

  @NonNull
  public final TextView tvVpnSettingProtectRecommended;

  @NonNull
  public final RelativeLayout vpnProtectSettingContainer;

  @NonNull
  public final TextView vpnSettingTitle;

  /**
   * Written only by the Impl's setItemModel; null is allowed and blanks the texts.
   */
  @Bindable
  protected VpnProtectMeSettingModel mItemModel;

  /**
   * The parameter order must match the bindings array casts in the Impl.
   */
  protected VpnProtectMeSettingListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbnSelectedItem, TextView tvVpnSettingProtectDesc,
      TextView tvVpnSettingProtectRecommended, RelativeLayout vpnProtectSettingContainer,
      TextView vpnSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbnSelectedItem = rbnSelectedItem;
    this.tvVpnSettingProtectDesc = tvVpnSettingProtectDesc;
    this.tvVpnSettingProtectRecommended = tvVpnSettingProtectRecommended;
    this.vpnProtectSettingContainer = vpnProtectSettingContainer;
    this.vpnSettingTitle = vpnSettingTitle;
  }

  /**
   * Implementations must flag the row dirty and request a rebind so that the texts refresh.
   */
  public abstract void setItemModel(@Nullable VpnProtectMeSettingModel itemModel);

  @Nullable
  public VpnProtectMeSettingModel getItemModel() {
    return mItemModel;
  }

  public static VpnProtectMeSettingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnProtectMeSettingListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from vpn_protect_me_setting_list_item or the cast fails.
    return (VpnProtectMeSettingListItemBinding)bind(component, view, R.layout.vpn_protect_me_setting_list_item);
  }

  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return (VpnProtectMeSettingListItemBinding)inflateInternal(inflater, R.layout.vpn_protect_me_setting_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VpnProtectMeSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VpnProtectMeSettingListItemBinding)inflateInternal(inflater, R.layout.vpn_protect_me_setting_list_item, null, false, component);
  }
}
