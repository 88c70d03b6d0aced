/*
 * Produces VpnInfoViewModel objects by passing the application and app state manager to the
 * constructor, then setting mFeatureManager through VpnInfoViewModel_MembersInjector. Each get
 * call pulls one value from each of the three providers, so whether the feature manager instance
 * differs between calls depends on its provider.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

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
public final class VpnInfoViewModel_Factory implements Factory<VpnInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // mFeatureManager is assigned only after the constructor has run, so the view model's
  // constructor cannot use it.
  @Override
  public VpnInfoViewModel get() {
    VpnInfoViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    VpnInfoViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static VpnInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnInfoViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  // Skips field injection, so the returned view model has no feature manager set.
  public static VpnInfoViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnInfoViewModel(application, appStateManager);
  }
}
