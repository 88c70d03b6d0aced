/*
 * Fills three fields of a LocationPermissionRequestFragment (mPermissionUtils, mAppStateManager
 * and mAppLocalStateManager) from three providers held since construction. injectMembers resolves
 * each provider in turn and passes the value to a static setter that writes the matching field.
 * The setters are public, so other code can assign a single field directly.
 */
package com.zenrivio.safewifi.ui.fragment;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionRequestFragment_MembersInjector implements MembersInjector<LocationPermissionRequestFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public LocationPermissionRequestFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    // Each provider is only stored here, and none is resolved until injectMembers runs.
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<LocationPermissionRequestFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    // The arguments go in the same order as the constructor's: permission utils, app state, then
    // app local state.
    return new LocationPermissionRequestFragment_MembersInjector(permissionUtilsProvider, appStateManagerProvider, appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationPermissionRequestFragment instance) {
    // The fields are set one by one in this order. If a later get() throws, the earlier fields
    // stay assigned and the rest keep whatever they held.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  /**
   * The annotation names the fragment field that this setter writes.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment.mPermissionUtils")
  public static void injectMPermissionUtils(LocationPermissionRequestFragment instance,
      PermissionUtils mPermissionUtils) {
    // This is a plain field assignment with no null check, so the field must be visible from this
    // package.
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment.mAppStateManager")
  public static void injectMAppStateManager(LocationPermissionRequestFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(LocationPermissionRequestFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
