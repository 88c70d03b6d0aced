/*
 * Creates AllThreatResolvedViewModel instances for Dagger: the factory holds three providers, and
 * each get call resolves one Application, AppStateManager and FeatureManager from them and hands
 * them to newInstance, which runs the view model constructor. The static create method lets a
 * component build the factory from its providers.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AllThreatResolvedViewModel_Factory implements Factory<AllThreatResolvedViewModel> {
  /**
   * Kept unresolved; the provider is queried on every get call, so each view model receives
   * whatever that provider returns at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public AllThreatResolvedViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public AllThreatResolvedViewModel get() {
    // Argument order must match the constructor: application, app state manager, feature manager.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static AllThreatResolvedViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new AllThreatResolvedViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static AllThreatResolvedViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new AllThreatResolvedViewModel(application, appStateManager, featureManager);
  }
}
