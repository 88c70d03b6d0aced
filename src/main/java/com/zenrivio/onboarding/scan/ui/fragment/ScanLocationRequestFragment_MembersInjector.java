/*
 * Copies dependencies into a ScanLocationRequestFragment after the fragment object already exists.
 * Five Providers are taken once at construction, and every injectMembers call asks each for a
 * value with get() and passes it to a static setter that assigns the matching field. The injector
 * keeps no per-fragment state, so one instance can serve any number of fragments. Each static
 * setter can also be called on its own to set just one field.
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
public final class ScanLocationRequestFragment_MembersInjector implements MembersInjector<ScanLocationRequestFragment> {
  /**
   * The Providers themselves are kept, not their values, so get() runs again at every injection;
   * whether it hands back a new or a shared object is up to each Provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  /**
   * Arguments are stored unchecked, so a null Provider only shows up as a NullPointerException
   * when injectMembers first calls its get().
   */
  public ScanLocationRequestFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
  }

  /**
   * Does no more than call the constructor with the same five Providers in the same order.
   */
  public static MembersInjector<ScanLocationRequestFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    return new ScanLocationRequestFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider, commonPhoneUtilsProvider, darkWebBasicScanProvider);
  }

  @Override
  public void injectMembers(ScanLocationRequestFragment instance) {
    // Fields are set in this fixed order; if one get() throws, the fields before it are already
    // written and the ones after keep their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
  }

  /**
   * Assigns the field directly, which works only because that field is not private; the annotation
   * names the exact field written, and a null value is stored as given.
   */
  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment.viewModelFactory")
  public static void injectViewModelFactory(ScanLocationRequestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment.mPermissionUtils")
  public static void injectMPermissionUtils(ScanLocationRequestFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment.mAppStateManager")
  public static void injectMAppStateManager(ScanLocationRequestFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ScanLocationRequestFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment.dwsBasicScan")
  public static void injectDwsBasicScan(ScanLocationRequestFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // Like the other setters it overwrites any value already in the field, so calling it after
    // injectMembers replaces what injection put there.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
