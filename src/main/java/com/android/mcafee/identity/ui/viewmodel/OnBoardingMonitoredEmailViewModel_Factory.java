/*
 * Creates OnBoardingMonitoredEmailViewModel for Dagger. get() resolves the application and
 * app-state providers and passes both to the constructor through newInstance. Unlike the
 * onboarding verification factory, nothing is injected after construction.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingMonitoredEmailViewModel_Factory implements Factory<OnBoardingMonitoredEmailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingMonitoredEmailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public OnBoardingMonitoredEmailViewModel get() {
    // Each call resolves both providers again and constructs a new view model.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static OnBoardingMonitoredEmailViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingMonitoredEmailViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * Usable without providers, when the caller already holds both values; the argument order must
   * match the constructor.
   */
  public static OnBoardingMonitoredEmailViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new OnBoardingMonitoredEmailViewModel(application, appStateManager);
  }
}
