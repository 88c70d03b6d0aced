/*
 * Injects a VpnDataManager, an AppStateManager and a VpnConnectionRulesManager into an existing
 * ActionRestartVPN. The constructor only stores the three providers; injectMembers resolves them
 * and passes each value to its static setter, which assigns the matching field directly. The
 * target type is the only difference from ActionAppUpgradeVPN_MembersInjector, which sets the same
 * three fields.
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
public final class ActionRestartVPN_MembersInjector implements MembersInjector<ActionRestartVPN> {
  private final Provider<VpnDataManager> vpnDataManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider;

  public ActionRestartVPN_MembersInjector(Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    this.vpnDataManagerProvider = vpnDataManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.vpnConnectionRulesManagerProvider = vpnConnectionRulesManagerProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<ActionRestartVPN> create(
      Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    return new ActionRestartVPN_MembersInjector(vpnDataManagerProvider, appStateManagerProvider, vpnConnectionRulesManagerProvider);
  }

  /**
   * Fields are written in provider order, data manager first; if a provider throws, the fields
   * after it keep their previous values.
   */
  @Override
  public void injectMembers(ActionRestartVPN instance) {
    injectVpnDataManager(instance, vpnDataManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectVpnConnectionRulesManager(instance, vpnConnectionRulesManagerProvider.get());
  }

  /**
   * Direct assignment from this class requires the field to be accessible from this package, so
   * the field cannot be made private without breaking this method.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionRestartVPN.vpnDataManager")
  public static void injectVpnDataManager(ActionRestartVPN instance,
      VpnDataManager vpnDataManager) {
    instance.vpnDataManager = vpnDataManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionRestartVPN.appStateManager")
  public static void injectAppStateManager(ActionRestartVPN instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionRestartVPN.vpnConnectionRulesManager")
  public static void injectVpnConnectionRulesManager(ActionRestartVPN instance,
      VpnConnectionRulesManager vpnConnectionRulesManager) {
    instance.vpnConnectionRulesManager = vpnConnectionRulesManager;
  }
}
