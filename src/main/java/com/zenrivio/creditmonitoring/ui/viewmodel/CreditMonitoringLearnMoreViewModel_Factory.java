/*
 * Builds CreditMonitoringLearnMoreViewModel objects for Dagger from two providers, the application
 * and the app state manager. get() resolves both in that order on every call and constructs a new
 * view model through newInstance. create wraps the constructor.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringLearnMoreViewModel_Factory implements Factory<CreditMonitoringLearnMoreViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public CreditMonitoringLearnMoreViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public CreditMonitoringLearnMoreViewModel get() {
    // Providers are resolved anew on every call, so each caller gets a separate view model.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static CreditMonitoringLearnMoreViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new CreditMonitoringLearnMoreViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * This can be called directly with values already resolved, bypassing the providers.
   */
  public static CreditMonitoringLearnMoreViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new CreditMonitoringLearnMoreViewModel(application, appStateManager);
  }
}
