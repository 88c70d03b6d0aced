/*
 * Supplies SetUpWizardPostEulaOrchestrator instances to Dagger. get resolves a Context, an
 * AppStateManager and a LedgerManager from the providers held since create, then builds the
 * orchestrator through newInstance, giving a new object on every call.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SetUpWizardPostEulaOrchestrator_Factory implements Factory<SetUpWizardPostEulaOrchestrator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SetUpWizardPostEulaOrchestrator_Factory(Provider<Context> contextProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.contextProvider = contextProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public SetUpWizardPostEulaOrchestrator get() {
    // Each provider is queried every time, so the orchestrator receives whatever each binding's
    // scope returns at that moment.
    return newInstance(contextProvider.get(), appStateManagerProvider.get(), ledgerManagerProvider.get());
  }

  public static SetUpWizardPostEulaOrchestrator_Factory create(
      Provider<Context> contextProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SetUpWizardPostEulaOrchestrator_Factory(contextProvider, appStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * Builds the orchestrator from values already resolved, in the same Context, AppStateManager,
   * LedgerManager order that get uses.
   */
  public static SetUpWizardPostEulaOrchestrator newInstance(Context context,
      AppStateManager appStateManager, LedgerManager ledgerManager) {
    return new SetUpWizardPostEulaOrchestrator(context, appStateManager, ledgerManager);
  }
}
