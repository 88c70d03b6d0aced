/*
 * Builds VZPostEulaServicesViewModel objects for Dagger by resolving five providers and passing
 * them all to the constructor: the application, AppStateManager, ModuleStateManager, LedgerManager
 * and UserInfoProvider. No fields are set after construction, so the object is complete when
 * newInstance returns. create and the public constructor produce the same factory; create is the
 * static entry point.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZPostEulaServicesViewModel_Factory implements Factory<VZPostEulaServicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Named userInfoProvider rather than with a Provider suffix, but it is still a javax.inject
   * Provider whose get() yields a UserInfoProvider.
   */
  private final Provider<UserInfoProvider> userInfoProvider;

  public VZPostEulaServicesViewModel_Factory(Provider<Application> applicationProvider,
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
  public VZPostEulaServicesViewModel get() {
    // A fresh view model on every call, with each of the five providers asked once in parameter
    // order.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), moduleStateManagerProvider.get(), ledgerManagerProvider.get(), userInfoProvider.get());
  }

  public static VZPostEulaServicesViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new VZPostEulaServicesViewModel_Factory(applicationProvider, appStateManagerProvider, moduleStateManagerProvider, ledgerManagerProvider, userInfoProvider);
  }

  /**
   * Callable without Dagger, for example in a test, given the five dependencies directly.
   */
  public static VZPostEulaServicesViewModel newInstance(Application application,
      AppStateManager appStateManager, ModuleStateManager moduleStateManager,
      LedgerManager ledgerManager, UserInfoProvider userInfoProvider) {
    return new VZPostEulaServicesViewModel(application, appStateManager, moduleStateManager, ledgerManager, userInfoProvider);
  }
}
