/*
 * Creates TrialExpiredViewModel objects for Dagger. On each get() it reads an Application, an
 * AppStateManager and an AuthOManager from their providers and passes them to the constructor
 * through newInstance.
 */
package com.android.mcafee.ui.dashboard.subscription;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrialExpiredViewModel_Factory implements Factory<TrialExpiredViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  public TrialExpiredViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.authOManagerProvider = authOManagerProvider;
  }

  @Override
  public TrialExpiredViewModel get() {
    // Each call yields a new view model; the three dependencies come from the providers at call
    // time, so a provider's scope decides whether they are shared.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), authOManagerProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static TrialExpiredViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider) {
    return new TrialExpiredViewModel_Factory(applicationProvider, appStateManagerProvider, authOManagerProvider);
  }

  // Arguments reach the constructor in the same order they are declared here.
  public static TrialExpiredViewModel newInstance(Application application,
      AppStateManager appStateManager, AuthOManager authOManager) {
    return new TrialExpiredViewModel(application, appStateManager, authOManager);
  }
}
