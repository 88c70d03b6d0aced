/*
 * Injects the LedgerManager into a LocaleBroadcastReceiver. injectMembers takes one LedgerManager
 * from the provider per call. The static setter assigns it directly to mLedgerManager, which must
 * therefore stay reachable from this package.
 */
package com.android.mcafee.receivers;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "SuppressWarnings",
    "deprecation"
})
public final class LocaleBroadcastReceiver_MembersInjector implements MembersInjector<LocaleBroadcastReceiver> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public LocaleBroadcastReceiver_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<LocaleBroadcastReceiver> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new LocaleBroadcastReceiver_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(LocaleBroadcastReceiver instance) {
    // This class sets no LedgerManager on a receiver until this call runs, so injection has to
    // happen before the receiver relies on mLedgerManager.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.receivers.LocaleBroadcastReceiver.mLedgerManager")
  public static void injectMLedgerManager(LocaleBroadcastReceiver instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
