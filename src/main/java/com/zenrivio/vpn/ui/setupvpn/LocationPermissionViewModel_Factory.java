/*
 * Builds LocationPermissionViewModel objects from an Application and an app state manager held as
 * providers. get fetches both values on each call and passes them to newInstance, which invokes
 * the view model's constructor.
 */
package com.zenrivio.vpn.ui.setupvpn;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationPermissionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // No caching: each call reads both providers again and yields a distinct view model.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new LocationPermissionViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * Argument order matches the constructor: application, then state manager. Use it when both
   * values are already at hand.
   */
  public static LocationPermissionViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new LocationPermissionViewModel(application, appStateManager);
  }
}
