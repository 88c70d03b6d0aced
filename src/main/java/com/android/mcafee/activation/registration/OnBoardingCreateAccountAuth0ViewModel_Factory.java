/*
 * Builds OnBoardingCreateAccountAuth0ViewModel objects in two stages. get first calls the
 * constructor through newInstance with five dependencies: application, ledger, app state,
 * AuthOManager and product settings. It then sets the userInfoProvider and mModuleStateManager
 * fields through the static methods of OnBoardingCreateAccountAuth0ViewModel_MembersInjector. All
 * seven providers are stored at construction and resolved afresh on each get.
 */
package com.android.mcafee.activation.registration;

import android.app.Application;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingCreateAccountAuth0ViewModel_Factory implements Factory<OnBoardingCreateAccountAuth0ViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Used only for field injection after construction, like moduleStateManagerProvider. Neither is
   * a constructor argument.
   */
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public OnBoardingCreateAccountAuth0ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.authOManagerProvider = authOManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.userInfoProvider = userInfoProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public OnBoardingCreateAccountAuth0ViewModel get() {
    // Constructor arguments are resolved and the object is built first. While the view model
    // constructor runs, this factory has not yet set userInfoProvider or mModuleStateManager, so
    // code in the constructor cannot rely on them.
    OnBoardingCreateAccountAuth0ViewModel instance = newInstance(applicationProvider.get(), ledgerManagerProvider.get(), appStateManagerProvider.get(), authOManagerProvider.get(), productSettingsProvider.get());
    // Field injection follows construction. The two fields are set in order: user info provider
    // first, then module state manager.
    OnBoardingCreateAccountAuth0ViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProvider.get());
    OnBoardingCreateAccountAuth0ViewModel_MembersInjector.injectMModuleStateManager(instance, moduleStateManagerProvider.get());
    return instance;
  }

  public static OnBoardingCreateAccountAuth0ViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new OnBoardingCreateAccountAuth0ViewModel_Factory(applicationProvider, ledgerManagerProvider, appStateManagerProvider, authOManagerProvider, productSettingsProvider, userInfoProvider, moduleStateManagerProvider);
  }

  /**
   * Builds the view model but leaves userInfoProvider and mModuleStateManager unset. A direct
   * caller has to set them itself, for example with the MembersInjector static methods.
   */
  public static OnBoardingCreateAccountAuth0ViewModel newInstance(Application application,
      LedgerManager ledgerManager, AppStateManager appStateManager, AuthOManager authOManager,
      ProductSettings productSettings) {
    return new OnBoardingCreateAccountAuth0ViewModel(application, ledgerManager, appStateManager, authOManager, productSettings);
  }
}
