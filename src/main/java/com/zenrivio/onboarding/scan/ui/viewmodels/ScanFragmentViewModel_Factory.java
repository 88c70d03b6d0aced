/*
 * Provides ScanFragmentViewModel objects: three providers captured in the constructor are read in
 * get, and the resolved application, app state manager and feature manager go to the static
 * newInstance, which is the single place that calls the view model constructor.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanFragmentViewModel_Factory implements Factory<ScanFragmentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Providers are only stored; nothing is resolved until get runs.
   */
  public ScanFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ScanFragmentViewModel get() {
    // Every call resolves all three providers again and returns a fresh view model.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching or checks.
   */
  public static ScanFragmentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ScanFragmentViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static ScanFragmentViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new ScanFragmentViewModel(application, appStateManager, featureManager);
  }
}
