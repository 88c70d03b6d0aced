/*
 * Builds ThreatListViewModel objects by constructor injection. get() resolves the application, app
 * state manager and feature manager providers in that order and passes the three values to
 * newInstance, which calls the constructor. Each get() call yields a new view model, with no
 * caching here.
 */
package com.zenrivio.vsm.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ThreatListViewModel_Factory implements Factory<ThreatListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ThreatListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ThreatListViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  /**
   * Only stores the providers. No dependency is fetched until get() is called.
   */
  public static ThreatListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ThreatListViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand. The argument order
   * must match the view model's constructor.
   */
  public static ThreatListViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new ThreatListViewModel(application, appStateManager, featureManager);
  }
}
