/*
 * Sets the upgradeManager field of a MigrateDataAction object from a provider kept since
 * construction. Each injectMembers call asks the provider for an UpgradeManager and passes it to
 * the static setter, which can also be used alone.
 */
package com.android.mcafee.upgrade.action;

import com.android.mcafee.upgrade.repository.UpgradeManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrateDataAction_MembersInjector implements MembersInjector<MigrateDataAction> {
  private final Provider<UpgradeManager> upgradeManagerProvider;

  public MigrateDataAction_MembersInjector(Provider<UpgradeManager> upgradeManagerProvider) {
    this.upgradeManagerProvider = upgradeManagerProvider;
  }

  public static MembersInjector<MigrateDataAction> create(
      Provider<UpgradeManager> upgradeManagerProvider) {
    return new MigrateDataAction_MembersInjector(upgradeManagerProvider);
  }

  @Override
  public void injectMembers(MigrateDataAction instance) {
    // The provider is asked anew on every injection and the value is written unchecked, so a null
    // from it leaves the field null.
    injectUpgradeManager(instance, upgradeManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.upgrade.action.MigrateDataAction.upgradeManager")
  public static void injectUpgradeManager(MigrateDataAction instance,
      UpgradeManager upgradeManager) {
    instance.upgradeManager = upgradeManager;
  }
}
