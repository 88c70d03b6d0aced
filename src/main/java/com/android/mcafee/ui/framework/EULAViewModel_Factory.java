/*
 * Builds EULAViewModel objects in two steps. First, newInstance injects the Application,
 * AppStateManager, ModuleStateManager and LedgerManager through the constructor. Then
 * EULAViewModel_MembersInjector injects a UserInfoProvider into a field. get() runs both steps on
 * each call, while newInstance alone yields a view model whose UserInfoProvider has not been
 * injected.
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
public final class EULAViewModel_Factory implements Factory<EULAViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  // Unlike the other four, this provider feeds a field rather than a constructor parameter.
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public EULAViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public EULAViewModel get() {
    // The first four providers go to the constructor; the UserInfoProvider is left out here
    // because EULAViewModel receives it as an injected field.
    EULAViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), moduleStateManagerProvider.get(), ledgerManagerProvider.get());
    // Runs after construction, so the constructor cannot use this value; it is set before get()
    // returns, so callers receive a fully injected object.
    EULAViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  public static EULAViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new EULAViewModel_Factory(applicationProvider, appStateManagerProvider, moduleStateManagerProvider, ledgerManagerProvider, userInfoProviderProvider);
  }

  // Takes only the constructor dependencies; a caller using it directly must also supply the
  // UserInfoProvider.
  public static EULAViewModel newInstance(Application application, AppStateManager appStateManager,
      ModuleStateManager moduleStateManager, LedgerManager ledgerManager) {
    return new EULAViewModel(application, appStateManager, moduleStateManager, ledgerManager);
  }
}
