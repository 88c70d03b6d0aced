/*
 * Sets the mFeatureManager field of an existing VpnOverViewViewModel. On each call, injectMembers
 * takes one FeatureManager from the stored provider and assigns it through the static setter.
 */
package com.zenrivio.vpn.ui.home;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnOverViewViewModel_MembersInjector implements MembersInjector<VpnOverViewViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  public VpnOverViewViewModel_MembersInjector(
      Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VpnOverViewViewModel> create(
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnOverViewViewModel_MembersInjector(featureManagerProvider);
  }

  @Override
  public void injectMembers(VpnOverViewViewModel instance) {
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewViewModel.mFeatureManager")
  public static void injectMFeatureManager(VpnOverViewViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
