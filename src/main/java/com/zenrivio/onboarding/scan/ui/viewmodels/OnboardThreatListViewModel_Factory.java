/*
 * Creates OnboardThreatListViewModel instances by combining three injected providers. create wraps
 * the providers in a factory, get pulls one value from each in the order application, app state
 * manager, feature manager, and newInstance invokes the view model constructor with them.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardThreatListViewModel_Factory implements Factory<OnboardThreatListViewModel> {
  /**
   * Stored as a provider rather than an Application so resolution happens lazily at each get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public OnboardThreatListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public OnboardThreatListViewModel get() {
    // A provider that throws or returns null is not guarded here; its exception or null flows
    // straight into the view model constructor.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static OnboardThreatListViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new OnboardThreatListViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static OnboardThreatListViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new OnboardThreatListViewModel(application, appStateManager, featureManager);
  }
}
