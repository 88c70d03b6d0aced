/*
 * Supplies PDCSettingsViewModel instances from an Application and an AppStateManager, which are
 * read from their providers on each get call and passed straight to the constructor.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSettingsViewModel_Factory implements Factory<PDCSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCSettingsViewModel get() {
    // Nothing is cached here, so two get calls give two distinct view models; they share
    // dependencies only if the providers return the same objects.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  /**
   * Static entry point that only stores the two providers.
   */
  public static PDCSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCSettingsViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static PDCSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new PDCSettingsViewModel(application, appStateManager);
  }
}
