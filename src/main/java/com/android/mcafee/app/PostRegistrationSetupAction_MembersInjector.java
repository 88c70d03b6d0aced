/*
 * Supplies a PostRegistrationSetupAction with its LedgerManager after the action exists.
 * injectMembers reads one LedgerManager from the provider and writes it to mLedgerManager through
 * the static setter. That setter is also available to code that wants to set the field without a
 * provider.
 */
package com.android.mcafee.app;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PostRegistrationSetupAction_MembersInjector implements MembersInjector<PostRegistrationSetupAction> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public PostRegistrationSetupAction_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<PostRegistrationSetupAction> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new PostRegistrationSetupAction_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(PostRegistrationSetupAction instance) {
    // Each call does its own provider lookup, so injecting the same action twice can replace the
    // manager with a different instance if the binding is unscoped.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.app.PostRegistrationSetupAction.mLedgerManager")
  public static void injectMLedgerManager(PostRegistrationSetupAction instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
