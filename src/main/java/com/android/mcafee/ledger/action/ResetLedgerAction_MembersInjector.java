/*
 * Sets the one LedgerManager dependency of a ResetLedgerAction. injectMembers pulls a value from
 * the provider and hands it to the public static setter, which writes mLedgerManager in place.
 */
package com.android.mcafee.ledger.action;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResetLedgerAction_MembersInjector implements MembersInjector<ResetLedgerAction> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public ResetLedgerAction_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<ResetLedgerAction> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ResetLedgerAction_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(ResetLedgerAction instance) {
    // A throwing provider leaves the field unchanged, because the setter is never reached.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ledger.action.ResetLedgerAction.mLedgerManager")
  public static void injectMLedgerManager(ResetLedgerAction instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
