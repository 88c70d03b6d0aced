/*
 * Sets the two injectable fields of an existing VpnDataConsumption, mStateManager and
 * mFeatureManager, by direct field assignment, so those fields must be visible from this package.
 * injectMembers pulls one value from each provider and hands it to the static setters. The factory
 * calls the same setters directly, so both paths fill the fields the same way.
 */
package com.zenrivio.vpn.ui.utils;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnDataConsumption_MembersInjector implements MembersInjector<VpnDataConsumption> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnDataConsumption_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VpnDataConsumption> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnDataConsumption_MembersInjector(appStateManagerProvider, featureManagerProvider);
  }

  // Fills mStateManager before mFeatureManager, fetching fresh values from the providers on each
  // call, so a second call can replace managers that were set earlier.
  @Override
  public void injectMembers(VpnDataConsumption instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  // Plain assignment with no null check: whatever the caller passes, null included, is stored as
  // is.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.utils.VpnDataConsumption.mStateManager")
  public static void injectMStateManager(VpnDataConsumption instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.utils.VpnDataConsumption.mFeatureManager")
  public static void injectMFeatureManager(VpnDataConsumption instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
