/*
 * Sets the single LedgerManager field of an AddStateToLedgerAction. injectMembers takes a value
 * from the stored provider and passes it to the static setter, which assigns mLedgerManager
 * directly.
 */
package com.android.mcafee.ledger.action;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddStateToLedgerAction_MembersInjector implements MembersInjector<AddStateToLedgerAction> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public AddStateToLedgerAction_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<AddStateToLedgerAction> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new AddStateToLedgerAction_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(AddStateToLedgerAction instance) {
    // Calls get on each injection, so repeated injections share an instance only if the provider's
    // scope does.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ledger.action.AddStateToLedgerAction.mLedgerManager")
  public static void injectMLedgerManager(AddStateToLedgerAction instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
