/*
 * Completes an ActionInitializeVPN by writing an AppStateManager, a LedgerManager and a
 * FeatureManager into its appStateManager, mLedgerManager and featureManager fields. injectMembers
 * fetches each value from its provider and calls the matching static setter in that order.
 * ActionUninitializeVPN_MembersInjector injects the same three types plus an AppLocalStateManager.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionInitializeVPN_MembersInjector implements MembersInjector<ActionInitializeVPN> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ActionInitializeVPN_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ActionInitializeVPN> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActionInitializeVPN_MembersInjector(appStateManagerProvider, ledgerManagerProvider, featureManagerProvider);
  }

  /**
   * Runs on an instance that is already constructed, so the action's fields stay unset until this
   * returns; a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ActionInitializeVPN instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionInitializeVPN.appStateManager")
  public static void injectAppStateManager(ActionInitializeVPN instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The ledger manager goes into a field with an m prefix while the other two do not; the
   * annotation records the exact field name written.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionInitializeVPN.mLedgerManager")
  public static void injectMLedgerManager(ActionInitializeVPN instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionInitializeVPN.featureManager")
  public static void injectFeatureManager(ActionInitializeVPN instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
