/*
 * Injects six dependencies into OnboardThreatListFragment: a ViewModel factory, an
 * AppLocalStateManager, an AppStateManager, PermissionUtils, a FlowStateManager and a
 * DarkWebBasicScan. The constructor and create take one provider per field, in that order, and
 * store them. injectMembers later calls get on all six in the same order and passes each value to
 * a static setter that writes one field. The injector holds only these providers, so one instance
 * can inject any number of fragments. Each public static setter can also be called alone.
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

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardThreatListFragment_MembersInjector implements MembersInjector<OnboardThreatListFragment> {
  // This field and the five below are providers, read only when injectMembers runs. Each read is
  // subject to the binding's scope, which decides whether repeated injections share an object.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  // Each parameter has its own provider type, so passing them in the wrong order fails to compile
  // instead of wiring one field with another's value.
  public OnboardThreatListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<OnboardThreatListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    // Returns the new injector typed as the MembersInjector interface. It does nothing beyond the
    // constructor call.
    return new OnboardThreatListFragment_MembersInjector(viewModelFactoryProvider, appLocalStateManagerProvider, appStateManagerProvider, permissionUtilsProvider, flowStateManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(OnboardThreatListFragment instance) {
    // Six sequential steps. If, for example, the fifth get (FlowStateManager) throws, the first
    // four fields are set and dwsBasicScan keeps its earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.viewModelFactory")
  public static void injectViewModelFactory(OnboardThreatListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment's field is assigned directly from this class, which works only while that field
    // is not private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(OnboardThreatListFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    // No null check: a provider returning null leaves this field null.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.mAppStateManager")
  public static void injectMAppStateManager(OnboardThreatListFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.mPermissionUtils")
  public static void injectMPermissionUtils(OnboardThreatListFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.flowStateManager")
  public static void injectFlowStateManager(OnboardThreatListFragment instance,
      FlowStateManager flowStateManager) {
    // The annotation's string names this field by its full name. Renaming the field means changing
    // both the string and this assignment.
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment.dwsBasicScan")
  public static void injectDwsBasicScan(OnboardThreatListFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // Written last, so it is set only if all five earlier get calls succeeded.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
