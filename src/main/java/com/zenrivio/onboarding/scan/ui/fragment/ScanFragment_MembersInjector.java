/*
 * Fills five fields of ScanFragment: PermissionUtils, an AppStateManager, a CommonPhoneUtils, a
 * ViewModel factory and a DarkWebBasicScan. The providers are taken and stored in that order, and
 * injectMembers calls get on each in the same order. Each value goes to a static setter that
 * assigns one field. The ViewModel factory lands in a field named mViewModelFactory, so its setter
 * is injectMViewModelFactory, not injectViewModelFactory.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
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
public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  // This field and the four below keep providers, not values. Each injectMembers call reads them
  // again, and the scope of each binding decides whether the same object comes back.
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  // The five provider types differ, so arguments in the wrong order fail to compile.
  public ScanFragment_MembersInjector(Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<ScanFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    // Only forwards to the constructor and returns the result typed as the MembersInjector
    // interface.
    return new ScanFragment_MembersInjector(permissionUtilsProvider, appStateManagerProvider, commonPhoneUtilsProvider, viewModelFactoryProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    // Runs the five setters in order. If the CommonPhoneUtils get throws, PermissionUtils and
    // AppStateManager are already set, while the factory and DarkWebBasicScan fields keep their
    // earlier values.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanFragment.mPermissionUtils")
  public static void injectMPermissionUtils(ScanFragment instance,
      PermissionUtils mPermissionUtils) {
    // Direct write from another class, so the field must not be private.
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanFragment.mAppStateManager")
  public static void injectMAppStateManager(ScanFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ScanFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanFragment.mViewModelFactory")
  public static void injectMViewModelFactory(ScanFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // The field name here carries the m prefix. Renaming it means changing both this line and the
    // annotation's string.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanFragment.dwsBasicScan")
  public static void injectDwsBasicScan(ScanFragment instance, DarkWebBasicScan dwsBasicScan) {
    // Last step of injectMembers. A null from the provider is stored as is.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
