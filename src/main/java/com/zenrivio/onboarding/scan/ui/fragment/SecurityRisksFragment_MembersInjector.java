/*
 * Injects six dependencies into an existing SecurityRisksFragment, among them a
 * ViewModelProvider.Factory, both a local and a general app state manager, and a flow state
 * manager. Each Provider is stored once when the injector is built. injectMembers then reads one
 * value from each through get() and passes it to a dedicated static setter that assigns the field
 * of the same name. Nothing is cached between calls, so every fragment passed in receives values
 * newly requested from the Providers.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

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

/**
 * Working on an already constructed instance, this injector fills fields after construction
 * instead of supplying values through a constructor.
 */
@DaggerGenerated
public final class SecurityRisksFragment_MembersInjector implements MembersInjector<SecurityRisksFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  /**
   * AppLocalStateManager and AppStateManager are separate types with separate Providers, so each
   * fragment field gets its own value.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public SecurityRisksFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  /**
   * A thin wrapper around the constructor; because all six Provider types differ, a swapped
   * argument is a compile error.
   */
  public static MembersInjector<SecurityRisksFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new SecurityRisksFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appLocalStateManagerProvider, appStateManagerProvider, flowStateManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(SecurityRisksFragment instance) {
    // The six fields are written in this order, view model factory first. A get() that throws
    // stops the sequence, leaving earlier fields set and later ones untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  /**
   * Assigns straight into the fragment's field, which must therefore be visible from this package;
   * the annotation gives the fully qualified name of that field.
   */
  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.viewModelFactory")
  public static void injectViewModelFactory(SecurityRisksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.mPermissionUtils")
  public static void injectMPermissionUtils(SecurityRisksFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(SecurityRisksFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.mAppStateManager")
  public static void injectMAppStateManager(SecurityRisksFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.flowStateManager")
  public static void injectFlowStateManager(SecurityRisksFragment instance,
      FlowStateManager flowStateManager) {
    // There is no null check, so a null flow state manager is stored and shows up only where the
    // fragment later uses it.
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment.dwsBasicScan")
  public static void injectDwsBasicScan(SecurityRisksFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
