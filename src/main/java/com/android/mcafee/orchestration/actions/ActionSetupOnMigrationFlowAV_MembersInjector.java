/*
 * Fills three fields of an ActionSetupOnMigrationFlowAV object that already exists: its
 * LedgerManager, AppStateManager and OrchestrationFactory. Each value comes from its own provider,
 * resolved when injectMembers runs. A separate static method writes each field, so a caller can
 * set a single field alone. Injection must happen after the object exists and before it reads any
 * of these fields.
 */
package com.android.mcafee.orchestration.actions;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionSetupOnMigrationFlowAV_MembersInjector implements MembersInjector<ActionSetupOnMigrationFlowAV> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<OrchestrationFactory> orchestrationFactoryProvider;

  public ActionSetupOnMigrationFlowAV_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.orchestrationFactoryProvider = orchestrationFactoryProvider;
  }

  public static MembersInjector<ActionSetupOnMigrationFlowAV> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    return new ActionSetupOnMigrationFlowAV_MembersInjector(ledgerManagerProvider, appStateManagerProvider, orchestrationFactoryProvider);
  }

  @Override
  public void injectMembers(ActionSetupOnMigrationFlowAV instance) {
    // Fields are set in a fixed order (ledger, app state, orchestration factory). If a provider
    // throws, fields set before it stay assigned and the later ones remain unset.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
  }

  /**
   * Public and static, so a component can set just this field without building the injector; the
   * two methods below follow the same pattern.
   */
  @InjectedFieldSignature("com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV.mLedgerManager")
  public static void injectMLedgerManager(ActionSetupOnMigrationFlowAV instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV.mAppStateManager")
  public static void injectMAppStateManager(ActionSetupOnMigrationFlowAV instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV.mOrchestrationFactory")
  public static void injectMOrchestrationFactory(ActionSetupOnMigrationFlowAV instance,
      OrchestrationFactory mOrchestrationFactory) {
    instance.mOrchestrationFactory = mOrchestrationFactory;
  }
}
