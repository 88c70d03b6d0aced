/*
 * Creates WifiScanInfoViewModel objects for Dagger from two providers, the Application and an
 * AppStateManager. get resolves both when it is invoked and passes them to newInstance, which
 * calls the two-argument constructor. create is the static entry point that builds the factory.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanInfoViewModel_Factory implements Factory<WifiScanInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WifiScanInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public WifiScanInfoViewModel get() {
    // The providers are read only here, so a newly constructed factory has not yet obtained any
    // dependency.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static WifiScanInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new WifiScanInfoViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static WifiScanInfoViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new WifiScanInfoViewModel(application, appStateManager);
  }
}
