/*
 * Gives an already built VpnUserProfile its vpnDataManager, taken from a held Provider each time
 * injectMembers runs.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.data.VpnDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnUserProfile_MembersInjector implements MembersInjector<VpnUserProfile> {
  /**
   * Only the Provider is stored. Nothing is fetched until injection, so creating this injector
   * never calls get().
   */
  private final Provider<VpnDataManager> vpnDataManagerProvider;

  public VpnUserProfile_MembersInjector(Provider<VpnDataManager> vpnDataManagerProvider) {
    this.vpnDataManagerProvider = vpnDataManagerProvider;
  }

  public static MembersInjector<VpnUserProfile> create(
      Provider<VpnDataManager> vpnDataManagerProvider) {
    return new VpnUserProfile_MembersInjector(vpnDataManagerProvider);
  }

  @Override
  public void injectMembers(VpnUserProfile instance) {
    injectVpnDataManager(instance, vpnDataManagerProvider.get());
  }

  /**
   * The named field is assigned directly, so it must stay non-private. The value is stored without
   * a null check.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.VpnUserProfile.vpnDataManager")
  public static void injectVpnDataManager(VpnUserProfile instance,
      VpnDataManager vpnDataManager) {
    instance.vpnDataManager = vpnDataManager;
  }
}
