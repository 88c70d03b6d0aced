/*
 * Fills five fields of an OnBoardingCreateAccount object that already exists: viewModelFactory,
 * auth0Manager, mStateManager, mLedgerManager and productSettings. The five providers are stored
 * when the injector is built, by either the constructor or create. injectMembers resolves each
 * provider and passes the result to a static setter. Each setter writes one field directly and can
 * also be called alone to set just that field.
 */
package com.android.mcafee.activation.registration;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingCreateAccount_MembersInjector implements MembersInjector<OnBoardingCreateAccount> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Providers are stored in parameter order but not resolved here. Nothing is obtained from them
   * until injectMembers runs.
   */
  public OnBoardingCreateAccount_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authOManagerProvider = authOManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  /**
   * Same as the constructor. All five parameter types differ, so mixing up the argument order
   * fails to compile.
   */
  public static MembersInjector<OnBoardingCreateAccount> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new OnBoardingCreateAccount_MembersInjector(viewModelFactoryProvider, authOManagerProvider, appStateManagerProvider, ledgerManagerProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(OnBoardingCreateAccount instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuth0Manager(instance, authOManagerProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectProductSettings(instance, productSettingsProvider.get());
  }

  /**
   * Direct assignment, so the target field must be accessible from this package. A null factory is
   * stored without complaint.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccount.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingCreateAccount instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the AuthOManager into auth0Manager, the field named in the annotation.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccount.auth0Manager")
  public static void injectAuth0Manager(OnBoardingCreateAccount instance,
      AuthOManager auth0Manager) {
    instance.auth0Manager = auth0Manager;
  }

  /**
   * Stores the AppStateManager as given, with no check and no copy made here.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccount.mStateManager")
  public static void injectMStateManager(OnBoardingCreateAccount instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  /**
   * Fourth write in injectMembers. It can also be called alone to replace just the ledger manager.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccount.mLedgerManager")
  public static void injectMLedgerManager(OnBoardingCreateAccount instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  /**
   * Last setter called by injectMembers. Like the others, it stores its argument unchanged, null
   * included.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.registration.OnBoardingCreateAccount.productSettings")
  public static void injectProductSettings(OnBoardingCreateAccount instance,
      ProductSettings productSettings) {
    instance.productSettings = productSettings;
  }
}
