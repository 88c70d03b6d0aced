package com.zenrivio.vpn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel;
import com.zenrivio.vpn.ui.R;

/**
 * Binds one VpnNotificationModel to the title, the two text lines and an icon of a notification
 * setting row.
 */
public abstract class VpnNotificationSettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView switchNotificationCheck;

  @NonNull
  public final TextView tvVpnNotificationDesc;

  @NonNull
  public final TextView tvVpnNotificationText;

  @NonNull
  public final LinearLayout vpnSettingContainer;

  @NonNull
  public final TextView vpnSettingTitle;

  /**
   * Read by the generated subclass when rebinding; set it only through setItemModel so that a
   * rebind is scheduled.
   */
  @Bindable
  protected VpnNotificationModel mItemModel;

  /**
   * The root LinearLayout and the icon ImageView have no ids, so they are not fields here and the
   * subclass keeps them itself.
   */
  protected VpnNotificationSettingListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView switchNotificationCheck,
      TextView tvVpnNotificationDesc, TextView tvVpnNotificationText,
      LinearLayout vpnSettingContainer, TextView vpnSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchNotificationCheck = switchNotificationCheck;
    this.tvVpnNotificationDesc = tvVpnNotificationDesc;
    this.tvVpnNotificationText = tvVpnNotificationText;
    this.vpnSettingContainer = vpnSettingContainer;
    this.vpnSettingTitle = vpnSettingTitle;
  }

  /**
   * The implementation marks the model dirty, notifies listeners and requests a rebind; a null
   * model clears every text and the icon.
   */
  public abstract void setItemModel(@Nullable VpnNotificationModel itemModel);

  @Nullable
  public VpnNotificationModel getItemModel() {
    return mItemModel;
  }

  /**
   * Uses the default binding component; the overloads that take one explicitly are marked
   * deprecated.
   */
  @NonNull
  public static VpnNotificationSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnNotificationSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static VpnNotificationSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses this layout id, which must match the mapper's lookup for the binding
    // to be created.
    return ViewDataBinding.<VpnNotificationSettingListItemBinding>inflateInternal(inflater, R.layout.vpn_notification_setting_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static VpnNotificationSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VpnNotificationSettingListItemBinding>inflateInternal(inflater, R.layout.vpn_notification_setting_list_item, null, false, component);
  }

  /**
   * The view must carry the "layout/vpn_notification_setting_list_item_0" tag, or the mapper
   * throws.
   */
  public static VpnNotificationSettingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static VpnNotificationSettingListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VpnNotificationSettingListItemBinding)bind(component, view, R.layout.vpn_notification_setting_list_item);
  }
}
