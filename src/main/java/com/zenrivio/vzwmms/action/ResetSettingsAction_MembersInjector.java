/*
 * Implements Dagger's MembersInjector for ResetSettingsAction, holding four Providers and copying
 * one value from each into the action's fields. injectMembers calls the four static inject methods
 * in a fixed order: ledger manager, partner app state manager, app local state manager, then
 * upgrade manager.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.upgrade.repository.UpgradeManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ResetSettingsAction_MembersInjector implements MembersInjector<ResetSettingsAction> {
  // Each Provider field is final and set once in the constructor; values are only obtained later,
  // on each injectMembers call.
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<UpgradeManager> upgradeManagerProvider;

  public ResetSettingsAction_MembersInjector(Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UpgradeManager> upgradeManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.upgradeManagerProvider = upgradeManagerProvider;
  }

  // Static factory taking the same four Providers in the same order as the constructor; because
  // the four types differ, arguments given in the wrong order fail to compile.
  public static MembersInjector<ResetSettingsAction> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UpgradeManager> upgradeManagerProvider) {
    return new ResetSettingsAction_MembersInjector(ledgerManagerProvider, partnerAppStateManagerProvider, appLocalStateManagerProvider, upgradeManagerProvider);
  }

  @Override
  public void injectMembers(ResetSettingsAction instance) {
    // If any get() throws, the fields after it stay unassigned, since each value is fetched just
    // before its assignment.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectUpgradeManager(instance, upgradeManagerProvider.get());
  }

  // Writes mLedgerManager directly, so that field cannot be private in ResetSettingsAction.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ResetSettingsAction.mLedgerManager")
  public static void injectMLedgerManager(ResetSettingsAction instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  // The annotation string names the field as declared: mPartnerAppStateManager here, while the two
  // fields below have no m prefix.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ResetSettingsAction.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(ResetSettingsAction instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  // Assigns appLocalStateManager with no null check, so a null value is stored unchanged.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ResetSettingsAction.appLocalStateManager")
  public static void injectAppLocalStateManager(ResetSettingsAction instance,
      AppLocalStateManager appLocalStateManager) {
    instance.appLocalStateManager = appLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ResetSettingsAction.upgradeManager")
  public static void injectUpgradeManager(ResetSettingsAction instance,
      UpgradeManager upgradeManager) {
    instance.upgradeManager = upgradeManager;
  }
}
