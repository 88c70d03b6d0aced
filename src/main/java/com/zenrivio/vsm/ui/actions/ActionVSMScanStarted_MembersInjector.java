/*
 * Sets the ledger manager, feature manager and flow state manager fields of an
 * ActionVSMScanStarted from three Providers given when the injector is made. injectMembers pulls
 * one value from each provider and routes it through a static per-field setter, which does nothing
 * but the assignment. Because the fields are written directly, they must stay reachable from this
 * package.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActionVSMScanStarted_MembersInjector implements MembersInjector<ActionVSMScanStarted> {
  // Stored as a Provider, so every injectMembers call fetches a LedgerManager anew; whether calls
  // share one object depends on the provider's binding, not on this class.
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  public ActionVSMScanStarted_MembersInjector(Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<ActionVSMScanStarted> create(
      Provider<LedgerManager> ledgerManagerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    return new ActionVSMScanStarted_MembersInjector(ledgerManagerProvider, featureManagerProvider, flowStateManagerProvider);
  }

  // Order is ledger, feature, flow state; a failing get stops the sequence, leaving earlier fields
  // set and later ones as they were.
  @Override
  public void injectMembers(ActionVSMScanStarted instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMScanStarted.mLedgerManager")
  public static void injectMLedgerManager(ActionVSMScanStarted instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMScanStarted.mFeatureManager")
  public static void injectMFeatureManager(ActionVSMScanStarted instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  // Writes the field as given, so whatever the provider yields, including null, is stored
  // unchanged.
  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMScanStarted.flowStateManager")
  public static void injectFlowStateManager(ActionVSMScanStarted instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }
}
