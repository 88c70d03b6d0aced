/*
 * Supplies MainScanViewModel objects through Dagger's Factory interface, deferring dependency
 * lookup to three providers stored at construction. Each call to get asks every provider once and
 * passes the results, in constructor order, to newInstance; create and newInstance are static
 * entry points for wiring the factory or building a view model directly.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainScanViewModel_Factory implements Factory<MainScanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public MainScanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public MainScanViewModel get() {
    // No instance is cached here, so two get calls yield two distinct view models, though which
    // dependencies they share depends on how each provider is scoped.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static MainScanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new MainScanViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static MainScanViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new MainScanViewModel(application, appStateManager, featureManager);
  }
}
