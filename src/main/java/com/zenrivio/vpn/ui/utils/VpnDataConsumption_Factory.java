/*
 * Builds VpnDataConsumption objects for Dagger. The no-argument constructor runs first, then both
 * fields are filled through the static setters of VpnDataConsumption_MembersInjector with values
 * pulled from the two providers. Each get call asks both providers again, so whether the state and
 * feature managers are shared depends on how those providers are scoped.
 */
package com.zenrivio.vpn.ui.utils;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnDataConsumption_Factory implements Factory<VpnDataConsumption> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnDataConsumption_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public VpnDataConsumption get() {
    VpnDataConsumption instance = newInstance();
    // The fields are set only after construction, so the VpnDataConsumption constructor cannot
    // rely on mStateManager or mFeatureManager being non-null.
    VpnDataConsumption_MembersInjector.injectMStateManager(instance, appStateManagerProvider.get());
    VpnDataConsumption_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static VpnDataConsumption_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnDataConsumption_Factory(appStateManagerProvider, featureManagerProvider);
  }

  // Returns a bare instance with no fields injected; a caller using it directly must set both
  // managers itself.
  public static VpnDataConsumption newInstance() {
    return new VpnDataConsumption();
  }
}
