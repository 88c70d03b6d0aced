/*
 * Implements Dagger's MembersInjector for ActionClearSetUpWizardData, filling its single
 * LedgerManager field from a Provider held since construction.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ActionClearSetUpWizardData_MembersInjector implements MembersInjector<ActionClearSetUpWizardData> {
  // Kept as a Provider, not a LedgerManager, so the value is fetched at each injectMembers call
  // instead of at construction.
  private final Provider<LedgerManager> ledgerManagerProvider;

  public ActionClearSetUpWizardData_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<ActionClearSetUpWizardData> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ActionClearSetUpWizardData_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(ActionClearSetUpWizardData instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  // Writes the field directly, so mLedgerManager must be visible from this package; it can be
  // called on its own to set the field without a Provider.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ActionClearSetUpWizardData.mLedgerManager")
  public static void injectMLedgerManager(ActionClearSetUpWizardData instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
