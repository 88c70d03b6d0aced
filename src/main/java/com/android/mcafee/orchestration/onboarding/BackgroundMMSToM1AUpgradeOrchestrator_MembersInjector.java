/*
 * Sets the LedgerManager field on a BackgroundMMSToM1AUpgradeOrchestrator that already exists, as
 * Dagger's MembersInjector for that class. create and the constructor only keep the provider.
 * injectMembers pulls one LedgerManager from it and hands it to the static setter.
 */
package com.android.mcafee.orchestration.onboarding;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BackgroundMMSToM1AUpgradeOrchestrator_MembersInjector implements MembersInjector<BackgroundMMSToM1AUpgradeOrchestrator> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public BackgroundMMSToM1AUpgradeOrchestrator_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<BackgroundMMSToM1AUpgradeOrchestrator> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new BackgroundMMSToM1AUpgradeOrchestrator_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(BackgroundMMSToM1AUpgradeOrchestrator instance) {
    // The provider is queried again on every injectMembers call, so whether orchestrators share
    // one LedgerManager depends on how that provider is scoped.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator.mLedgerManager")
  public static void injectMLedgerManager(BackgroundMMSToM1AUpgradeOrchestrator instance,
      LedgerManager mLedgerManager) {
    // The field is assigned directly, so mLedgerManager must stay non-private and in this package
    // or this line stops compiling.
    instance.mLedgerManager = mLedgerManager;
  }
}
