/*
 * Creates WifiScanStartViewModel objects for Dagger by resolving an Application and an
 * AppStateManager provider in get and passing them to newInstance, which calls the two-argument
 * constructor. create builds the factory from the two providers.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanStartViewModel_Factory implements Factory<WifiScanStartViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WifiScanStartViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public WifiScanStartViewModel get() {
    // The application provider is queried before the state manager provider, and a failure in
    // either one stops construction.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static WifiScanStartViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new WifiScanStartViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static WifiScanStartViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new WifiScanStartViewModel(application, appStateManager);
  }
}
