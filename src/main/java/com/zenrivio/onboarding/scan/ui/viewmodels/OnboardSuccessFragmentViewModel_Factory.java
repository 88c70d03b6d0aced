/*
 * Builds OnboardSuccessFragmentViewModel objects on demand: the constructor stores providers for
 * the application, app state manager and feature manager, and get resolves all three and forwards
 * them to newInstance. Code that already holds concrete dependencies can call newInstance itself
 * and skip the providers entirely.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardSuccessFragmentViewModel_Factory implements Factory<OnboardSuccessFragmentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public OnboardSuccessFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public OnboardSuccessFragmentViewModel get() {
    // Each get call produces a new view model; the factory keeps no reference to what it returns.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static OnboardSuccessFragmentViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new OnboardSuccessFragmentViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Same constructor call that get uses, exposed statically so callers with ready dependencies
   * need no providers.
   */
  public static OnboardSuccessFragmentViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new OnboardSuccessFragmentViewModel(application, appStateManager, featureManager);
  }
}
