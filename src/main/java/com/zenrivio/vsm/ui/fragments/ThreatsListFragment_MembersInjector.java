/*
 * Injects six fields of a ThreatsListFragment: mAppStateManager, viewModelFactory,
 * mPermissionUtils, mAppLocalStateManager, flowStateManager and dwsBasicScan. Six providers are
 * fixed when the injector is made. Every injectMembers call reads each provider exactly once and,
 * in the same order, hands the result to its own static setter. That setter assigns the fragment
 * field directly, so the fragment declares these fields reachable from this package.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ThreatsListFragment_MembersInjector implements MembersInjector<ThreatsListFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  /**
   * All six providers are stored unchanged and never read here; reading happens only in
   * injectMembers, so constructing the injector triggers no dependency creation.
   */
  public ThreatsListFragment_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and forwards them unchanged; adding a
   * dependency means updating the constructor, this factory method and injectMembers together.
   */
  public static MembersInjector<ThreatsListFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new ThreatsListFragment_MembersInjector(appStateManagerProvider, viewModelFactoryProvider, permissionUtilsProvider, appLocalStateManagerProvider, flowStateManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(ThreatsListFragment instance) {
    // Six gets per injected fragment, for example twelve when two fragments are injected. If the
    // fourth provider, for AppLocalStateManager, throws, the first three fields are already set
    // and the last three stay as they were.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    // The last step; only after it returns is every injected field of the fragment filled.
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.mAppStateManager")
  public static void injectMAppStateManager(ThreatsListFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.viewModelFactory")
  public static void injectViewModelFactory(ThreatsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.mPermissionUtils")
  public static void injectMPermissionUtils(ThreatsListFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * This setter, like the others, stores the argument without checks, so a null manager is
   * accepted and a null instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ThreatsListFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * The field name here has no m prefix, unlike mAppLocalStateManager above; the annotation string
   * must repeat it exactly as declared.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.flowStateManager")
  public static void injectFlowStateManager(ThreatsListFragment instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatsListFragment.dwsBasicScan")
  public static void injectDwsBasicScan(ThreatsListFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
