/*
 * Fills two fields of an ActionVSMInitialized (mPermissionUtils and mLedgerManager) from Dagger
 * providers. injectMembers reads each provider once per call, permission utilities first. The
 * static inject methods let either field be set on its own.
 */
package com.zenrivio.vsm.ui.actions;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionVSMInitialized_MembersInjector implements MembersInjector<ActionVSMInitialized> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public ActionVSMInitialized_MembersInjector(Provider<PermissionUtils> permissionUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<ActionVSMInitialized> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // Building the injector reads neither provider.
    return new ActionVSMInitialized_MembersInjector(permissionUtilsProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMInitialized instance) {
    // If the permission utilities provider throws, this call does not set mLedgerManager.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMInitialized.mPermissionUtils")
  public static void injectMPermissionUtils(ActionVSMInitialized instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.actions.ActionVSMInitialized.mLedgerManager")
  public static void injectMLedgerManager(ActionVSMInitialized instance,
      LedgerManager mLedgerManager) {
    // Stores the given value as it is, so the field must be reachable from this package.
    instance.mLedgerManager = mLedgerManager;
  }
}
