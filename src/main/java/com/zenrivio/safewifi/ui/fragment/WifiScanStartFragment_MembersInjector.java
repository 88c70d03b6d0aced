/*
 * Injects four dependencies into a WifiScanStartFragment: permission utilities, a view-model
 * factory and two state managers. Providers are stored at construction and queried only when
 * injectMembers runs, once each per call. Each result goes straight into a fragment field through
 * a static setter, so those fields must stay non-final and visible from this package.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanStartFragment_MembersInjector implements MembersInjector<WifiScanStartFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Each Provider has its own type argument, so argument order mistakes are rejected at compile
   * time.
   */
  public WifiScanStartFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WifiScanStartFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new WifiScanStartFragment_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider, appLocalStateManagerProvider, appStateManagerProvider);
  }

  /**
   * The permission utilities are set first and the stored state manager last. A failing get()
   * leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(WifiScanStartFragment instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment.mPermissionUtils")
  public static void injectMPermissionUtils(WifiScanStartFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * This fragment's field is viewModelFactory, without the m prefix, and the annotation string
   * must match it exactly.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment.viewModelFactory")
  public static void injectViewModelFactory(WifiScanStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(WifiScanStartFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * The field is named mAppStateManager here, not mStateManager as in the scan and result
   * fragments, and this string follows that name.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment.mAppStateManager")
  public static void injectMAppStateManager(WifiScanStartFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
