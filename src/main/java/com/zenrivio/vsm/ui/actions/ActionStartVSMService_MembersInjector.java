/*
 * Fills three fields of an ActionStartVSMService (mLedgerManager, featureManager and
 * mAppStateManager) from Dagger providers. injectMembers fetches one value from each provider per
 * call and writes them in that order, so an exception from an earlier provider leaves the later
 * fields untouched. Each static inject method writes a single field and can be called without the
 * injector.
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
public final class ActionStartVSMService_MembersInjector implements MembersInjector<ActionStartVSMService> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionStartVSMService_MembersInjector(Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionStartVSMService> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // The providers are kept but not called, so creating the injector resolves nothing.
    return new ActionStartVSMService_MembersInjector(ledgerManagerProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionStartVSMService instance) {
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    // featureManager is the only field here without the m prefix, which is why its method is
    // injectFeatureManager.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStartVSMService.mLedgerManager")
  public static void injectMLedgerManager(ActionStartVSMService instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStartVSMService.featureManager")
  public static void injectFeatureManager(ActionStartVSMService instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionStartVSMService.mAppStateManager")
  public static void injectMAppStateManager(ActionStartVSMService instance,
      AppStateManager mAppStateManager) {
    // The value is stored as given, with no null check.
    instance.mAppStateManager = mAppStateManager;
  }
}
