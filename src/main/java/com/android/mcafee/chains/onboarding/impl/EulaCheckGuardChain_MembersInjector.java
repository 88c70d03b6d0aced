/*
 * Supplies an EulaCheckGuardChain with its mLedgerManager from a javax.inject provider.
 * injectMembers fetches a LedgerManager on each call and writes it through the static
 * injectMLedgerManager, which can also be used on its own.
 */
package com.android.mcafee.chains.onboarding.impl;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EulaCheckGuardChain_MembersInjector implements MembersInjector<EulaCheckGuardChain> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public EulaCheckGuardChain_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    // Stores the provider only; nothing is fetched at construction time.
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<EulaCheckGuardChain> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new EulaCheckGuardChain_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(EulaCheckGuardChain instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain.mLedgerManager")
  public static void injectMLedgerManager(EulaCheckGuardChain instance,
      LedgerManager mLedgerManager) {
    // Plain field assignment, so the field must be visible from this package, and a null value is
    // stored without complaint.
    instance.mLedgerManager = mLedgerManager;
  }
}
