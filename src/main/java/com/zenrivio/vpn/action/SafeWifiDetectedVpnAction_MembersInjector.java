/*
 * Sets three fields on an already built SafeWifiDetectedVpnAction: its VPN UI manager, app state
 * manager and external dependency provider. A Provider for each is held from construction.
 * injectMembers pulls one value from each per call, and the static setters do the assignments, so
 * they can also be called on their own.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SafeWifiDetectedVpnAction_MembersInjector implements MembersInjector<SafeWifiDetectedVpnAction> {
  private final Provider<VPNManagerUI> vpnManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  /**
   * No argument is checked. A null Provider only fails, with NullPointerException, when
   * injectMembers calls get() on it.
   */
  public SafeWifiDetectedVpnAction_MembersInjector(Provider<VPNManagerUI> vpnManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<SafeWifiDetectedVpnAction> create(
      Provider<VPNManagerUI> vpnManagerProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new SafeWifiDetectedVpnAction_MembersInjector(vpnManagerProvider, appStateManagerProvider, externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(SafeWifiDetectedVpnAction instance) {
    // The order is VPN manager, then app state manager, then external dependency provider. A
    // throwing get() stops the sequence and leaves the earlier fields already assigned.
    injectVpnManager(instance, vpnManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.SafeWifiDetectedVpnAction.vpnManager")
  public static void injectVpnManager(SafeWifiDetectedVpnAction instance, VPNManagerUI vpnManager) {
    instance.vpnManager = vpnManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.SafeWifiDetectedVpnAction.appStateManager")
  public static void injectAppStateManager(SafeWifiDetectedVpnAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * Assigns the value as given, so a null from the caller or the Provider ends up in the field
   * without complaint.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.SafeWifiDetectedVpnAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(SafeWifiDetectedVpnAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}
