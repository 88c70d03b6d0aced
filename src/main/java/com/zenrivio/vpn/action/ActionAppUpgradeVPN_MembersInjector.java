/*
 * Sets three fields on an ActionAppUpgradeVPN instance after it is constructed: a VpnDataManager,
 * an AppStateManager and a VpnConnectionRulesManager, each fetched from its provider.
 * injectMembers runs the three static inject methods in that order; each can also be called alone
 * to set one field. ActionRestartVPN_MembersInjector injects the same three types into fields of
 * the same names.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.data.VpnDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAppUpgradeVPN_MembersInjector implements MembersInjector<ActionAppUpgradeVPN> {
  private final Provider<VpnDataManager> vpnDataManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider;

  public ActionAppUpgradeVPN_MembersInjector(Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    this.vpnDataManagerProvider = vpnDataManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.vpnConnectionRulesManagerProvider = vpnConnectionRulesManagerProvider;
  }

  public static MembersInjector<ActionAppUpgradeVPN> create(
      Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    return new ActionAppUpgradeVPN_MembersInjector(vpnDataManagerProvider, appStateManagerProvider, vpnConnectionRulesManagerProvider);
  }

  /**
   * Provider values are fetched at injection time, not when the injector is built, so the action
   * sees whatever instances the providers hand out at that moment.
   */
  @Override
  public void injectMembers(ActionAppUpgradeVPN instance) {
    injectVpnDataManager(instance, vpnDataManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectVpnConnectionRulesManager(instance, vpnConnectionRulesManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionAppUpgradeVPN.vpnDataManager")
  public static void injectVpnDataManager(ActionAppUpgradeVPN instance,
      VpnDataManager vpnDataManager) {
    instance.vpnDataManager = vpnDataManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionAppUpgradeVPN.appStateManager")
  public static void injectAppStateManager(ActionAppUpgradeVPN instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The field is typed with the VpnConnectionRulesManager interface, so any implementation the
   * provider returns fits; assignment from this class needs the field to be visible within the
   * package.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionAppUpgradeVPN.vpnConnectionRulesManager")
  public static void injectVpnConnectionRulesManager(ActionAppUpgradeVPN instance,
      VpnConnectionRulesManager vpnConnectionRulesManager) {
    instance.vpnConnectionRulesManager = vpnConnectionRulesManager;
  }
}
