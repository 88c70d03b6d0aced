/*
 * Fills three fields of an ActionStopVSMService (mLedgerManager, featureManager and
 * mAppStateManager) from Dagger providers, with the same fields and order as the start action's
 * injector. injectMembers fetches each value once per call and assigns them in sequence. If a
 * provider throws, the fields after it keep their earlier values. Each static inject method sets
 * one field and can be used on its own.
 */
package com.zenrivio.vsm.ui.actions;

import com.android.mcafee.features.FeatureManager;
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
public final class ActionStopVSMService_MembersInjector implements MembersInjector<ActionStopVSMService> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionStopVSMService_MembersInjector(Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionStopVSMService> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Only the providers are stored; nothing is resolved until injectMembers runs.
    return new ActionStopVSMService_MembersInjector(ledgerManagerProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionStopVSMService instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    // featureManager has no m prefix, so its method is injectFeatureManager rather than
    // injectMFeatureManager.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStopVSMService.mLedgerManager")
  public static void injectMLedgerManager(ActionStopVSMService instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStopVSMService.featureManager")
  public static void injectFeatureManager(ActionStopVSMService instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStopVSMService.mAppStateManager")
  public static void injectMAppStateManager(ActionStopVSMService instance,
      AppStateManager mAppStateManager) {
    // This is a direct field write, so a null value is stored as it is.
    instance.mAppStateManager = mAppStateManager;
  }
}
