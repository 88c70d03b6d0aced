/*
 * Assigns the bandwidth expiry manager to an existing VPNBandwidthExpireAction, fetching it from a
 * stored Provider whenever injectMembers runs.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.VPNBandwidthExpiredManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNBandwidthExpireAction_MembersInjector implements MembersInjector<VPNBandwidthExpireAction> {
  private final Provider<VPNBandwidthExpiredManager> vpnBandwidthExpiredManagerProvider;

  public VPNBandwidthExpireAction_MembersInjector(
      Provider<VPNBandwidthExpiredManager> vpnBandwidthExpiredManagerProvider) {
    this.vpnBandwidthExpiredManagerProvider = vpnBandwidthExpiredManagerProvider;
  }

  public static MembersInjector<VPNBandwidthExpireAction> create(
      Provider<VPNBandwidthExpiredManager> vpnBandwidthExpiredManagerProvider) {
    return new VPNBandwidthExpireAction_MembersInjector(vpnBandwidthExpiredManagerProvider);
  }

  @Override
  public void injectMembers(VPNBandwidthExpireAction instance) {
    // The Provider is typed VPNBandwidthExpiredManager while the target field is named
    // mVPNBandwidthExpireManager. The setter's name follows the field, not the type.
    injectMVPNBandwidthExpireManager(instance, vpnBandwidthExpiredManagerProvider.get());
  }

  /**
   * Writes the field as given, null included. Calling it again replaces the earlier value, and a
   * null instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.VPNBandwidthExpireAction.mVPNBandwidthExpireManager")
  public static void injectMVPNBandwidthExpireManager(VPNBandwidthExpireAction instance,
      VPNBandwidthExpiredManager mVPNBandwidthExpireManager) {
    instance.mVPNBandwidthExpireManager = mVPNBandwidthExpireManager;
  }
}
