/*
 * Fills three fields of an ActionOnRTSScanCompleted (the ledger, feature and flow state managers)
 * from Dagger providers. injectMembers reads each provider once per call, in that order. A failure
 * in one provider stops injection and leaves the later fields as they were. The static inject
 * methods set one field each and can be used directly.
 */
package com.zenrivio.vsm.ui.actions;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionOnRTSScanCompleted_MembersInjector implements MembersInjector<ActionOnRTSScanCompleted> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  public ActionOnRTSScanCompleted_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<ActionOnRTSScanCompleted> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    // Only stores the providers; nothing is resolved until injectMembers is called.
    return new ActionOnRTSScanCompleted_MembersInjector(ledgerManagerProvider, featureManagerProvider, flowStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionOnRTSScanCompleted instance) {
    // Unlike the on-demand scan action, this class receives no AppStateManager.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted.mLedgerManager")
  public static void injectMLedgerManager(ActionOnRTSScanCompleted instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted.mFeatureManager")
  public static void injectMFeatureManager(ActionOnRTSScanCompleted instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted.flowStateManager")
  public static void injectFlowStateManager(ActionOnRTSScanCompleted instance,
      FlowStateManager flowStateManager) {
    // flowStateManager is assigned under its own name, with no m prefix, matching the string in
    // the annotation above.
    instance.flowStateManager = flowStateManager;
  }
}
