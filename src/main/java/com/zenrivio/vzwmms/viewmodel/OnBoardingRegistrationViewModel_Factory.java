/*
 * Builds OnBoardingRegistrationViewModel objects for Dagger. The application, AppStateManager and
 * IspcapiManager go to the constructor, and the partner state manager and ledger manager are set
 * afterwards as fields through OnBoardingRegistrationViewModel_MembersInjector. Each get() asks
 * all five providers once and returns a new instance. The two field values are absent while the
 * view model's constructor runs, since they are written only after it returns.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingRegistrationViewModel_Factory implements Factory<OnBoardingRegistrationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<IspcapiManager> ispcapiManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public OnBoardingRegistrationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<IspcapiManager> ispcapiManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ispcapiManagerProvider = ispcapiManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public OnBoardingRegistrationViewModel get() {
    // Constructor arguments are resolved first, left to right, in the order the constructor
    // declares them.
    OnBoardingRegistrationViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), ispcapiManagerProvider.get());
    // Writes mPartnerAppStateManager and then mLedgerManager, the same order
    // OnBoardingRegistrationViewModel_MembersInjector.injectMembers uses.
    OnBoardingRegistrationViewModel_MembersInjector.injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    OnBoardingRegistrationViewModel_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    return instance;
  }

  public static OnBoardingRegistrationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<IspcapiManager> ispcapiManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new OnBoardingRegistrationViewModel_Factory(applicationProvider, appStateManagerProvider, ispcapiManagerProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * Runs only the constructor, so anyone calling this directly gets an object whose two injected
   * fields are still unset.
   */
  public static OnBoardingRegistrationViewModel newInstance(Application application,
      AppStateManager appStateManager, IspcapiManager ispcapiManager) {
    return new OnBoardingRegistrationViewModel(application, appStateManager, ispcapiManager);
  }
}
