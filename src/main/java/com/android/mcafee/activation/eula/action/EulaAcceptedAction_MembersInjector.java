/*
 * Injects four collaborators into an already built EulaAcceptedAction, each drawn from its own
 * provider and written straight into a field. injectMembers is the single entry point that fetches
 * all four and applies them. Each static helper sets exactly one field, so a caller that has its
 * own instances can set the fields one at a time.
 */
package com.android.mcafee.activation.eula.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaAcceptedAction_MembersInjector implements MembersInjector<EulaAcceptedAction> {
  /**
   * The constructor only stores the four providers; none of them is asked for anything until
   * injectMembers runs.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public EulaAcceptedAction_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<EulaAcceptedAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new EulaAcceptedAction_MembersInjector(appStateManagerProvider, ledgerManagerProvider, featureManagerProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(EulaAcceptedAction instance) {
    // Fields are set in this fixed order, with one provider call each; if a provider throws
    // partway through, the fields already written stay set and the rest keep their earlier values.
    injectAppstatemanger(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  /**
   * The field name appstatemanger is used exactly as it stands; the signature string and the
   * assignment below must both match it.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.EulaAcceptedAction.appstatemanger")
  public static void injectAppstatemanger(EulaAcceptedAction instance,
      AppStateManager appstatemanger) {
    instance.appstatemanger = appstatemanger;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.EulaAcceptedAction.mLedgerManager")
  public static void injectMLedgerManager(EulaAcceptedAction instance,
      LedgerManager mLedgerManager) {
    // Plain assignment with no null check; a null from the provider is stored as is.
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.EulaAcceptedAction.featureManager")
  public static void injectFeatureManager(EulaAcceptedAction instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.EulaAcceptedAction.mPermissionUtils")
  public static void injectMPermissionUtils(EulaAcceptedAction instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
