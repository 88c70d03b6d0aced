/*
 * Builds OnBoardingDWScanProgressViewModel objects from an Application and an AppStateManager,
 * both passed to the constructor. No field injection follows, so get() is two provider reads and a
 * call to newInstance.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWScanProgressViewModel_Factory implements Factory<OnBoardingDWScanProgressViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingDWScanProgressViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public OnBoardingDWScanProgressViewModel get() {
    // Each call reads both providers and returns a new view model. An exception from either
    // provider propagates and nothing is built.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  /**
   * Only stores the providers; reading waits for get().
   */
  public static OnBoardingDWScanProgressViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingDWScanProgressViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static OnBoardingDWScanProgressViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new OnBoardingDWScanProgressViewModel(application, appStateManager);
  }
}
