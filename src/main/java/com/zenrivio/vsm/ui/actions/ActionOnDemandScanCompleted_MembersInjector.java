/*
 * Fills four fields of an ActionOnDemandScanCompleted (the app state, ledger, feature and flow
 * state managers) from Dagger providers. injectMembers reads each provider once per call and
 * assigns the results in that order, so a provider that throws leaves the later fields unset. Each
 * static inject method writes the one field named in its InjectedFieldSignature and may be used
 * alone to set or replace that field. create and the constructor only store the providers.
 */
package com.zenrivio.vsm.ui.actions;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionOnDemandScanCompleted_MembersInjector implements MembersInjector<ActionOnDemandScanCompleted> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  public ActionOnDemandScanCompleted_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<ActionOnDemandScanCompleted> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    // No provider is read here; values are fetched only when injectMembers runs.
    return new ActionOnDemandScanCompleted_MembersInjector(appStateManagerProvider, ledgerManagerProvider, featureManagerProvider, flowStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionOnDemandScanCompleted instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    // Unlike the other three fields, this one has no m prefix, so its method is named
    // injectFlowStateManager.
    injectFlowStateManager(instance, flowStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted.mAppStateManager")
  public static void injectMAppStateManager(ActionOnDemandScanCompleted instance,
      AppStateManager mAppStateManager) {
    // Stores whatever value it receives, including null, with no check.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted.mLedgerManager")
  public static void injectMLedgerManager(ActionOnDemandScanCompleted instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted.mFeatureManager")
  public static void injectMFeatureManager(ActionOnDemandScanCompleted instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted.flowStateManager")
  public static void injectFlowStateManager(ActionOnDemandScanCompleted instance,
      FlowStateManager flowStateManager) {
    // The signature string above names this field in full, so renaming the field in
    // ActionOnDemandScanCompleted means this line and that string must change together.
    instance.flowStateManager = flowStateManager;
  }
}
