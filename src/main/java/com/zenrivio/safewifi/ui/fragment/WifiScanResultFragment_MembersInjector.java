/*
 * Supplies a WifiScanResultFragment with seven dependencies, each taken from a javax.inject
 * Provider. Construction only stores the providers. injectMembers then calls get() on each
 * provider in turn and hands the result to a static setter, which assigns one non-final field that
 * must be visible from this package. The fields here carry an m prefix, for example
 * mViewModelFactory, so these setters cannot be swapped for the similarly named ones that target
 * other fragments.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanResultFragment_MembersInjector implements MembersInjector<WifiScanResultFragment> {
  /**
   * This injector fills seven fields: the local and stored state managers, the view-model factory,
   * the feature, permission, flow and ledger managers.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * The parameter order is not the order used by the other fragment injectors:
   * appLocalStateManagerProvider comes first here. The distinct Provider type arguments make a
   * misordered call a compile error.
   */
  public WifiScanResultFragment_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  /**
   * Returns a fresh injector on each call, equivalent to calling the constructor with the same
   * seven providers.
   */
  public static MembersInjector<WifiScanResultFragment> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new WifiScanResultFragment_MembersInjector(appLocalStateManagerProvider, viewModelFactoryProvider, appStateManagerProvider, featureManagerProvider, permissionUtilsProvider, flowStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * The seven get() calls happen on every injection, once per provider, so injecting two fragments
   * queries each provider twice. If a get() throws, the assignments made on earlier lines remain
   * in place.
   */
  @Override
  public void injectMembers(WifiScanResultFragment instance) {
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMFlowStateManager(instance, flowStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * The annotation string must spell the field exactly as it is declared in
   * WifiScanResultFragment, including the m prefix.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(WifiScanResultFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mViewModelFactory")
  public static void injectMViewModelFactory(WifiScanResultFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mStateManager")
  public static void injectMStateManager(WifiScanResultFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mFeatureManager")
  public static void injectMFeatureManager(WifiScanResultFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * Assigns whatever object the provider gave, with no null check in this setter.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mPermissionUtils")
  public static void injectMPermissionUtils(WifiScanResultFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mFlowStateManager")
  public static void injectMFlowStateManager(WifiScanResultFragment instance,
      FlowStateManager mFlowStateManager) {
    instance.mFlowStateManager = mFlowStateManager;
  }

  /**
   * This setter is the last one injectMembers calls, so mLedgerManager is unset if any earlier
   * get() fails.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment.mLedgerManager")
  public static void injectMLedgerManager(WifiScanResultFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
