/*
 * Sets the app state manager and VPN connection rules manager fields on an
 * ApplyVpnRulesOnWifiConnected instance that already exists. The constructor or create stores one
 * Provider per field. injectMembers then calls get() on each, once per call, and hands the result
 * to a static setter that writes the field directly.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VpnConnectionRulesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplyVpnRulesOnWifiConnected_MembersInjector implements MembersInjector<ApplyVpnRulesOnWifiConnected> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider;

  public ApplyVpnRulesOnWifiConnected_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.vpnConnectionRulesManagerProvider = vpnConnectionRulesManagerProvider;
  }

  public static MembersInjector<ApplyVpnRulesOnWifiConnected> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    return new ApplyVpnRulesOnWifiConnected_MembersInjector(appStateManagerProvider, vpnConnectionRulesManagerProvider);
  }

  @Override
  public void injectMembers(ApplyVpnRulesOnWifiConnected instance) {
    // Each call makes two get() calls, so injecting three instances asks the providers six times.
    // Whether the values are shared depends on the Provider, not on this class.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectVpnConnectionRulesManager(instance, vpnConnectionRulesManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ApplyVpnRulesOnWifiConnected.appStateManager")
  public static void injectAppStateManager(ApplyVpnRulesOnWifiConnected instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The setter writes whatever it receives, null included. It throws NullPointerException only
   * when instance is null, and it overwrites any value the field already held.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ApplyVpnRulesOnWifiConnected.vpnConnectionRulesManager")
  public static void injectVpnConnectionRulesManager(ApplyVpnRulesOnWifiConnected instance,
      VpnConnectionRulesManager vpnConnectionRulesManager) {
    instance.vpnConnectionRulesManager = vpnConnectionRulesManager;
  }
}
