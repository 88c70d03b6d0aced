/*
 * Creates WhatsNewViewModel objects by fetching an Application and an AppStateManager from stored
 * providers and passing both to the constructor. Unlike OnBoardingViewModel_Factory, it does no
 * field injection afterwards.
 */
package com.android.mcafee.activation.onboarding;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WhatsNewViewModel_Factory implements Factory<WhatsNewViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WhatsNewViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  /**
   * Each call builds a new view model, and the providers are read at this point rather than when
   * the factory is created.
   */
  @Override
  public WhatsNewViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static WhatsNewViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new WhatsNewViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static WhatsNewViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new WhatsNewViewModel(application, appStateManager);
  }
}
