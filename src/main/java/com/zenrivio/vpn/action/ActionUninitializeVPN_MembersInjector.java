/*
 * Injects four dependencies into an ActionUninitializeVPN after it is constructed: an
 * AppStateManager, an AppLocalStateManager, a LedgerManager and a FeatureManager. Providers are
 * kept from construction and resolved only inside injectMembers, which passes each value to the
 * matching static setter in that order. The setters assign the action's fields directly, so those
 * fields must be visible within the package. Compared with ActionInitializeVPN_MembersInjector it
 * adds the AppLocalStateManager.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionUninitializeVPN_MembersInjector implements MembersInjector<ActionUninitializeVPN> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ActionUninitializeVPN_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Returns the interface type, so callers only rely on injectMembers and not on the concrete
   * class.
   */
  public static MembersInjector<ActionUninitializeVPN> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActionUninitializeVPN_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, ledgerManagerProvider, featureManagerProvider);
  }

  /**
   * Each provider is queried at this point, so a second call may write different instances; if one
   * throws, only the fields before it have been set.
   */
  @Override
  public void injectMembers(ActionUninitializeVPN instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUninitializeVPN.appStateManager")
  public static void injectAppStateManager(ActionUninitializeVPN instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * Writes appLocalStateManager, the same store type that VPNManagerUI_Factory passes to
   * VPNManagerUI.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUninitializeVPN.appLocalStateManager")
  public static void injectAppLocalStateManager(ActionUninitializeVPN instance,
      AppLocalStateManager appLocalStateManager) {
    instance.appLocalStateManager = appLocalStateManager;
  }

  /**
   * The ledger manager lands in mLedgerManager, the same field name as in ActionInitializeVPN.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUninitializeVPN.mLedgerManager")
  public static void injectMLedgerManager(ActionUninitializeVPN instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUninitializeVPN.featureManager")
  public static void injectFeatureManager(ActionUninitializeVPN instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
