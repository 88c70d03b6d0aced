/*
 * Fills the reset manager field of an already constructed VPNBandwidthResetAction from a Provider
 * held since the injector was created.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.VPNBandWidthResetManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNBandwidthResetAction_MembersInjector implements MembersInjector<VPNBandwidthResetAction> {
  private final Provider<VPNBandWidthResetManager> vpnBandWidthResetManagerProvider;

  public VPNBandwidthResetAction_MembersInjector(
      Provider<VPNBandWidthResetManager> vpnBandWidthResetManagerProvider) {
    this.vpnBandWidthResetManagerProvider = vpnBandWidthResetManagerProvider;
  }

  public static MembersInjector<VPNBandwidthResetAction> create(
      Provider<VPNBandWidthResetManager> vpnBandWidthResetManagerProvider) {
    return new VPNBandwidthResetAction_MembersInjector(vpnBandWidthResetManagerProvider);
  }

  @Override
  public void injectMembers(VPNBandwidthResetAction instance) {
    // There is a single get() per call, so injecting one instance again overwrites the field with
    // whatever the Provider returns the second time.
    injectMVPNBandwidthResetManager(instance, vpnBandWidthResetManagerProvider.get());
  }

  /**
   * The type is VPNBandWidthResetManager but the field is mVPNBandwidthResetManager. The
   * annotation string must match the field's exact spelling, which the setter assigns directly.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.VPNBandwidthResetAction.mVPNBandwidthResetManager")
  public static void injectMVPNBandwidthResetManager(VPNBandwidthResetAction instance,
      VPNBandWidthResetManager mVPNBandwidthResetManager) {
    instance.mVPNBandwidthResetManager = mVPNBandwidthResetManager;
  }
}
