/*
 * Fills the four injectable fields of a VSMMainScanFragment from stored providers. injectMembers
 * takes one value from each provider and passes it to a matching public static setter, which
 * writes the fragment's field directly. Other code can call a setter on its own to set a single
 * field without building this injector. The setters assign from outside the fragment class, so
 * those four fields must stay visible within the package.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMMainScanFragment_MembersInjector implements MembersInjector<VSMMainScanFragment> {
  /**
   * There is one provider per injected field. Each provider is asked for a value on every
   * injectMembers call, so whether fragments share an object depends on that provider's binding.
   */
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  public VSMMainScanFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
  }

  /**
   * Does the same as the constructor. It only stores the providers, and no dependency is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<VSMMainScanFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    return new VSMMainScanFragment_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider, appStateManagerProvider, darkWebBasicScanProvider);
  }

  /**
   * The order is fixed: permission utils, view-model factory, app state manager, then the basic
   * scan. Each provider's get() runs before its setter. With a null instance, the first provider
   * is still queried and then the first assignment throws NullPointerException, so the later
   * providers are never touched.
   */
  @Override
  public void injectMembers(VSMMainScanFragment instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
  }

  /**
   * The annotation string names the exact field this setter writes. The setter overwrites any
   * earlier value without checks, and it accepts null.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMMainScanFragment.mPermissionUtils")
  public static void injectMPermissionUtils(VSMMainScanFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMMainScanFragment.viewModelFactory")
  public static void injectViewModelFactory(VSMMainScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMMainScanFragment.mAppStateManager")
  public static void injectMAppStateManager(VSMMainScanFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMMainScanFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VSMMainScanFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
