/*
 * Builds PostEULAServicesViewModel objects purely through their constructor: get() asks each of
 * the five held providers for a value and hands the values to newInstance, which calls the
 * five-argument constructor. No field is assigned afterwards, so the view model is complete once
 * get() returns. The static create and newInstance let a component or a test build the factory
 * from providers, or the view model from plain values.
 */
package com.android.mcafee.ui.framework;

import android.app.Application;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostEULAServicesViewModel_Factory implements Factory<PostEULAServicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  // Holds a Provider rather than a UserInfoProvider; its get() supplies the fifth constructor
  // argument.
  private final Provider<UserInfoProvider> userInfoProvider;

  public PostEULAServicesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public PostEULAServicesViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order:
    // application, app state, module state, ledger, then user info. Each get() call builds a new
    // view model with new.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), moduleStateManagerProvider.get(), ledgerManagerProvider.get(), userInfoProvider.get());
  }

  public static PostEULAServicesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new PostEULAServicesViewModel_Factory(applicationProvider, appStateManagerProvider, moduleStateManagerProvider, ledgerManagerProvider, userInfoProvider);
  }

  public static PostEULAServicesViewModel newInstance(Application application,
      AppStateManager appStateManager, ModuleStateManager moduleStateManager,
      LedgerManager ledgerManager, UserInfoProvider userInfoProvider) {
    return new PostEULAServicesViewModel(application, appStateManager, moduleStateManager, ledgerManager, userInfoProvider);
  }
}
