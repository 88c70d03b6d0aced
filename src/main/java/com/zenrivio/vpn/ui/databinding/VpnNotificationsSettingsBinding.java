/*
 * Holds direct references to the views of the VPN notifications settings screen: three checkboxes
 * with their title and description texts, a recommended label, the toolbar, an alert container, a
 * layout and a RecyclerView. Subclasses resolve these views and pass them to the protected
 * constructor, which stores each in a public final field. Every static bind and inflate overload
 * funnels into ViewDataBinding.bind or inflateInternal with R.layout.vpn_notifications_settings,
 * so callers get the same typed binding whichever entry point they use.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.R;

public abstract class VpnNotificationsSettingsBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers needing container-specific methods must cast.
   */
  @NonNull
  public final View alertContainer;

  @NonNull
  public final CheckBox checkConnections;

  @NonNull
  public final CheckBox checkRecommendations;

  @NonNull
  public final CheckBox checkSecurityAlerts;

  @NonNull
  public final TextView recommendations;

  @NonNull
  public final TextView recommendationsDesc;

  @NonNull
  public final TextView recommended;

  @NonNull
  public final TextView securityAlerts;

  @NonNull
  public final TextView securityAlertsDesc;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView vpnConnections;

  @NonNull
  public final TextView vpnConnectionsDesc;

  @NonNull
  public final LinearLayout vpnNotificationsLayout;

  /**
   * Only referenced here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView vpnNotificationsSettingList;

  /**
   * View arguments arrive in the order the subclass resolved them and are stored unchanged, with
   * no null checks.
   */
  protected VpnNotificationsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alertContainer, CheckBox checkConnections, CheckBox checkRecommendations,
      CheckBox checkSecurityAlerts, TextView recommendations, TextView recommendationsDesc,
      TextView recommended, TextView securityAlerts, TextView securityAlertsDesc, View toolbar,
      TextView vpnConnections, TextView vpnConnectionsDesc, LinearLayout vpnNotificationsLayout,
      RecyclerView vpnNotificationsSettingList) {
    // _localFieldCount tells the base class how many observable fields to track;
    // VpnNotificationsSettingsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertContainer = alertContainer;
    this.checkConnections = checkConnections;
    this.checkRecommendations = checkRecommendations;
    this.checkSecurityAlerts = checkSecurityAlerts;
    this.recommendations = recommendations;
    this.recommendationsDesc = recommendationsDesc;
    this.recommended = recommended;
    this.securityAlerts = securityAlerts;
    this.securityAlertsDesc = securityAlertsDesc;
    this.toolbar = toolbar;
    this.vpnConnections = vpnConnections;
    this.vpnConnectionsDesc = vpnConnectionsDesc;
    this.vpnNotificationsLayout = vpnNotificationsLayout;
    this.vpnNotificationsSettingList = vpnNotificationsSettingList;
  }

  public static VpnNotificationsSettingsBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnNotificationsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from R.layout.vpn_notifications_settings, since bind resolves the binding
    // class from this layout id.
    return (VpnNotificationsSettingsBinding)bind(component, view, R.layout.vpn_notifications_settings);
  }

  @NonNull
  public static VpnNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpnNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VpnNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VpnNotificationsSettingsBinding)inflateInternal(inflater, R.layout.vpn_notifications_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VpnNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (VpnNotificationsSettingsBinding)inflateInternal(inflater, R.layout.vpn_notifications_settings, null, false, component);
  }
}
