/*
 * Puts a VpnConnectionRulesManager into the vpnConnectionRulesManager field of an existing
 * UpdateFilterPodAction, reading it from a stored Provider on each injectMembers call.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.VpnConnectionRulesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateFilterPodAction_MembersInjector implements MembersInjector<UpdateFilterPodAction> {
  private final Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider;

  public UpdateFilterPodAction_MembersInjector(
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    // Only the Provider is kept here, and no value is obtained until injectMembers runs. A null
    // Provider fails at that point with NullPointerException.
    this.vpnConnectionRulesManagerProvider = vpnConnectionRulesManagerProvider;
  }

  public static MembersInjector<UpdateFilterPodAction> create(
      Provider<VpnConnectionRulesManager> vpnConnectionRulesManagerProvider) {
    return new UpdateFilterPodAction_MembersInjector(vpnConnectionRulesManagerProvider);
  }

  @Override
  public void injectMembers(UpdateFilterPodAction instance) {
    injectVpnConnectionRulesManager(instance, vpnConnectionRulesManagerProvider.get());
  }

  /**
   * The annotation's string must name the field written below. That field is assigned directly, so
   * it cannot be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.UpdateFilterPodAction.vpnConnectionRulesManager")
  public static void injectVpnConnectionRulesManager(UpdateFilterPodAction instance,
      VpnConnectionRulesManager vpnConnectionRulesManager) {
    instance.vpnConnectionRulesManager = vpnConnectionRulesManager;
  }
}
