/*
 * Creates LocationPermissionSettingsViewModel instances from an Application and an app state
 * manager, each drawn from its own provider. get pulls both values and forwards them to
 * newInstance, which calls the constructor.
 */
package com.zenrivio.vpn.ui.setupvpn;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionSettingsViewModel_Factory implements Factory<LocationPermissionSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationPermissionSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public LocationPermissionSettingsViewModel get() {
    // Both providers are read on every call, application first, and a new view model is returned
    // each time. A throw from the first provider means the second is never read.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static LocationPermissionSettingsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new LocationPermissionSettingsViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * Takes the two values in constructor order and builds the view model with no providers
   * involved, for callers that already hold both.
   */
  public static LocationPermissionSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new LocationPermissionSettingsViewModel(application, appStateManager);
  }
}
