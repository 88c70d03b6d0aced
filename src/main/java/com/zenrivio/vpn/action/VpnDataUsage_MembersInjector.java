/*
 * Sets the vpnDataManager field of an existing VpnDataUsage from a Provider, querying it once per
 * injectMembers call.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.data.VpnDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnDataUsage_MembersInjector implements MembersInjector<VpnDataUsage> {
  private final Provider<VpnDataManager> vpnDataManagerProvider;

  public VpnDataUsage_MembersInjector(Provider<VpnDataManager> vpnDataManagerProvider) {
    this.vpnDataManagerProvider = vpnDataManagerProvider;
  }

  public static MembersInjector<VpnDataUsage> create(
      Provider<VpnDataManager> vpnDataManagerProvider) {
    return new VpnDataUsage_MembersInjector(vpnDataManagerProvider);
  }

  @Override
  public void injectMembers(VpnDataUsage instance) {
    // Injecting the same object again calls get() again and replaces the earlier value.
    injectVpnDataManager(instance, vpnDataManagerProvider.get());
  }

  /**
   * This is a direct field write with no checks: a null instance throws NullPointerException and a
   * null manager is stored.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.VpnDataUsage.vpnDataManager")
  public static void injectVpnDataManager(VpnDataUsage instance,
      VpnDataManager vpnDataManager) {
    instance.vpnDataManager = vpnDataManager;
  }
}
