/*
 * Fills a QuickTourLearnMoreBottomSheet's viewModelFactory and mLedgerManager fields, each from
 * its own provider. The providers are kept from construction and read only inside injectMembers.
 * It hands each result to a public static setter that assigns the bottom sheet's field directly.
 */
package com.android.mcafee.activation.onboarding.b;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class QuickTourLearnMoreBottomSheet_MembersInjector implements MembersInjector<QuickTourLearnMoreBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public QuickTourLearnMoreBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<QuickTourLearnMoreBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new QuickTourLearnMoreBottomSheet_MembersInjector(viewModelFactoryProvider, ledgerManagerProvider);
  }

  /**
   * Fetches the ViewModelProvider.Factory before the LedgerManager, so an exception from the
   * ledger provider leaves viewModelFactory already assigned.
   */
  @Override
  public void injectMembers(QuickTourLearnMoreBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(QuickTourLearnMoreBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation string names the exact field written below. The bottom sheet's mLedgerManager
   * must stay non-private and in this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet.mLedgerManager")
  public static void injectMLedgerManager(QuickTourLearnMoreBottomSheet instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
