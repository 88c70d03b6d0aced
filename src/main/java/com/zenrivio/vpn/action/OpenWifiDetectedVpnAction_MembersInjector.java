/*
 * Supplies four collaborators to an already constructed OpenWifiDetectedVpnAction: the VPN UI
 * manager, the app state manager, the connection rules manager and the external dependency
 * provider. Each is reached through its own Provider stored at construction. injectMembers draws
 * one value from each Provider per call and passes it to a matching static setter, which assigns
 * the field on the instance. The setters are public and static, so other code can set a single
 * field without building an injector.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OpenWifiDetectedVpnAction_MembersInjector implements MembersInjector<OpenWifiDetectedVpnAction> {
  private final Provider<VPNManagerUI> vpnManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  /**
   * Arguments are stored without null checks. A missing Provider surfaces as NullPointerException
   * on the first injectMembers call, not here.
   */
  public OpenWifiDetectedVpnAction_MembersInjector(Provider<VPNManagerUI> vpnManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.vpnConnectionRulesManagerProvider = vpnConnectionRulesManagerProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<OpenWifiDetectedVpnAction> create(
      Provider<VPNManagerUI> vpnManagerProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    // The argument order must match the constructor. All four are Providers of different types, so
    // a swap fails to compile rather than silently crossing fields.
    return new OpenWifiDetectedVpnAction_MembersInjector(vpnManagerProvider, appStateManagerProvider, vpnConnectionRulesManagerProvider, externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(OpenWifiDetectedVpnAction instance) {
    // Fields are written in this sequence. An exception from a later get() leaves the earlier
    // fields set and the rest untouched, so the instance can end up partly injected.
    injectVpnManager(instance, vpnManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectVpnConnectionRulesManager(instance, vpnConnectionRulesManagerProvider.get());
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  /**
   * The annotation string names the field this method writes. Because the write is a direct field
   * access, the target field cannot be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.OpenWifiDetectedVpnAction.vpnManager")
  public static void injectVpnManager(OpenWifiDetectedVpnAction instance, VPNManagerUI vpnManager) {
    instance.vpnManager = vpnManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.OpenWifiDetectedVpnAction.appStateManager")
  public static void injectAppStateManager(OpenWifiDetectedVpnAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.OpenWifiDetectedVpnAction.vpnConnectionRulesManager")
  public static void injectVpnConnectionRulesManager(OpenWifiDetectedVpnAction instance,
      VpnConnectionRulesManager vpnConnectionRulesManager) {
    instance.vpnConnectionRulesManager = vpnConnectionRulesManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.OpenWifiDetectedVpnAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(OpenWifiDetectedVpnAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}
