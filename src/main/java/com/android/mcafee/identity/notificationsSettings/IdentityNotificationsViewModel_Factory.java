/*
 * Builds IdentityNotificationsViewModel objects for Dagger from an Application and an
 * AppStateManager that arrive through providers. Callers get the factory from create and then call
 * get. get asks each provider for a value and passes both to newInstance. newInstance can also be
 * called directly when both values are already at hand.
 */
package com.android.mcafee.identity.notificationsSettings;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdentityNotificationsViewModel_Factory implements Factory<IdentityNotificationsViewModel> {
  // Read on every get call; the factory keeps no view model of its own.
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public IdentityNotificationsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public IdentityNotificationsViewModel get() {
    // Each call builds a new view model and queries both providers again, the application first
    // because Java evaluates arguments left to right.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static IdentityNotificationsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new IdentityNotificationsViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static IdentityNotificationsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new IdentityNotificationsViewModel(application, appStateManager);
  }
}
