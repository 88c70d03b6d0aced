/*
 * Sets the permission utilities and the stored state manager on a WifiScanStartInfoFragment. Both
 * providers are stored at construction and asked for a value only inside injectMembers. Their
 * results are assigned directly to fields that must be non-final and visible from this package.
 */
package com.zenrivio.safewifi.ui.fragment;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanStartInfoFragment_MembersInjector implements MembersInjector<WifiScanStartInfoFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WifiScanStartInfoFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WifiScanStartInfoFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new WifiScanStartInfoFragment_MembersInjector(permissionUtilsProvider, appStateManagerProvider);
  }

  /**
   * mPermissionUtils is set before mAppStateManager, so a failure in the second get() leaves only
   * the first field filled.
   */
  @Override
  public void injectMembers(WifiScanStartInfoFragment instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment.mPermissionUtils")
  public static void injectMPermissionUtils(WifiScanStartInfoFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment.mAppStateManager")
  public static void injectMAppStateManager(WifiScanStartInfoFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
