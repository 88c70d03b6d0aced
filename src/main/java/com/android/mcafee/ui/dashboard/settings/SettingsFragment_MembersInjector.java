/*
 * Supplies a SettingsFragment with six dependencies after the fragment is created. The constructor
 * or create stores one javax.inject provider per dependency. injectMembers later calls each
 * provider once and passes the result to a static setter that assigns the matching field on the
 * fragment. The static setters hold no state, so any one of them can be called on its own to set a
 * single field.
 */
package com.android.mcafee.ui.dashboard.settings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Six providers, held in the same order that injectMembers uses them; none is read until
   * injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Stores the providers without validation, so a null provider only fails, with
   * NullPointerException, when injectMembers reaches its get call.
   */
  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, flowStateManagerProvider, appStateManagerProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * Writes viewModelFactory first and ledgerManager last. If a provider throws midway, for example
   * the fourth one for AppStateManager, the first three fields are already set and the last three
   * are not, leaving the fragment partly injected. The fragment must exist before this runs, so
   * its own constructor cannot rely on any of these six fields.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * Each setter assigns straight into the fragment's field, which therefore must not be private.
   * The annotation records the full field name, so it needs changing if the field is renamed.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.mPermissionUtils")
  public static void injectMPermissionUtils(SettingsFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.flowStateManager")
  public static void injectFlowStateManager(SettingsFragment instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.appStateManager")
  public static void injectAppStateManager(SettingsFragment instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.partnerAppStateManager")
  public static void injectPartnerAppStateManager(SettingsFragment instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }

  /**
   * Last setter; it accepts null or any LedgerManager without checks.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsFragment.ledgerManager")
  public static void injectLedgerManager(SettingsFragment instance, LedgerManager ledgerManager) {
    instance.ledgerManager = ledgerManager;
  }
}
