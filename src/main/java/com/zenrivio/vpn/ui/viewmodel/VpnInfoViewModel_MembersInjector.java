/*
 * Sets mFeatureManager on an existing VpnInfoViewModel in one of two ways: through injectMembers,
 * which reads the held provider, or through the static setter that the factory calls after
 * construction.
 */
package com.zenrivio.vpn.ui.viewmodel;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnInfoViewModel_MembersInjector implements MembersInjector<VpnInfoViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  public VpnInfoViewModel_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VpnInfoViewModel> create(
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnInfoViewModel_MembersInjector(featureManagerProvider);
  }

  @Override
  public void injectMembers(VpnInfoViewModel instance) {
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  // Plain field assignment: any earlier value is replaced, and null is stored without complaint.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel.mFeatureManager")
  public static void injectMFeatureManager(VpnInfoViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
