/*
 * Wires an ActionCellularNetworkChange after construction: injectMembers takes a VPNManagerUI and
 * an ExternalDependencyProvider from their providers and stores them in the action's vpnManager
 * and externalDependencyProvider fields, in that order.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionCellularNetworkChange_MembersInjector implements MembersInjector<ActionCellularNetworkChange> {
  /**
   * Although the target field is called vpnManager, it receives a VPNManagerUI, not the SDK's
   * VPNManager.
   */
  private final Provider<VPNManagerUI> vpnManagerUIProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public ActionCellularNetworkChange_MembersInjector(
      Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.vpnManagerUIProvider = vpnManagerUIProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<ActionCellularNetworkChange> create(
      Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new ActionCellularNetworkChange_MembersInjector(vpnManagerUIProvider, externalDependencyProviderProvider);
  }

  /**
   * Values are fetched anew each time, so a second call may swap in different instances if the
   * providers hand out new ones.
   */
  @Override
  public void injectMembers(ActionCellularNetworkChange instance) {
    injectVpnManager(instance, vpnManagerUIProvider.get());
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionCellularNetworkChange.vpnManager")
  public static void injectVpnManager(ActionCellularNetworkChange instance,
      VPNManagerUI vpnManager) {
    instance.vpnManager = vpnManager;
  }

  /**
   * The static setters let one field be written alone; both write directly, so the fields cannot
   * be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionCellularNetworkChange.externalDependencyProvider")
  public static void injectExternalDependencyProvider(ActionCellularNetworkChange instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}
