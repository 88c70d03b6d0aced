/*
 * Fills the two field-injected dependencies of an OnBoardingRegistrationViewModel that already
 * exists. injectMembers reads each stored provider once and passes the value to a static setter
 * that assigns the field. The factory for the same view model calls these setters itself after
 * construction instead of going through injectMembers.
 */
package com.zenrivio.vzwmms.viewmodel;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingRegistrationViewModel_MembersInjector implements MembersInjector<OnBoardingRegistrationViewModel> {
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public OnBoardingRegistrationViewModel_MembersInjector(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<OnBoardingRegistrationViewModel> create(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new OnBoardingRegistrationViewModel_MembersInjector(partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * Each call fetches new values from both providers and overwrites whatever the fields held
   * before.
   */
  @Override
  public void injectMembers(OnBoardingRegistrationViewModel instance) {
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * Direct field write, so mPartnerAppStateManager must stay visible to this package. The
   * annotation records which field this setter targets.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(OnBoardingRegistrationViewModel instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  /**
   * Same pattern for mLedgerManager; the value is stored as given, null included.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel.mLedgerManager")
  public static void injectMLedgerManager(OnBoardingRegistrationViewModel instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
