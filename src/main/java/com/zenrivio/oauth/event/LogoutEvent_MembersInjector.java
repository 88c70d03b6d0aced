/*
 * Fills the mLedgerManager field of a LogoutEvent that already exists, resolving the LedgerManager
 * provider once per injectMembers call.
 */
package com.zenrivio.oauth.event;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutEvent_MembersInjector implements MembersInjector<LogoutEvent> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public LogoutEvent_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<LogoutEvent> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new LogoutEvent_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(LogoutEvent instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.event.LogoutEvent.mLedgerManager")
  public static void injectMLedgerManager(LogoutEvent instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
