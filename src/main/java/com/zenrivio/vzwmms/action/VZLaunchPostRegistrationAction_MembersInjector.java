/*
 * Fills VZLaunchPostRegistrationAction's mLedgerManager with a LedgerManager, drawn from the
 * stored provider each time injectMembers runs and written by a public static setter that other
 * code can also call directly.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZLaunchPostRegistrationAction_MembersInjector implements MembersInjector<VZLaunchPostRegistrationAction> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public VZLaunchPostRegistrationAction_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<VZLaunchPostRegistrationAction> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZLaunchPostRegistrationAction_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZLaunchPostRegistrationAction instance) {
    // If get throws, the exception propagates and the field keeps whatever value it had before.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes, so it has to match if that field is
   * renamed.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZLaunchPostRegistrationAction.mLedgerManager")
  public static void injectMLedgerManager(VZLaunchPostRegistrationAction instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
