/*
 * Sets the permission helper and app state manager on a LocationPermissionRequestScreen. It holds
 * no view-model factory provider, so this screen receives no factory through injection.
 * injectMembers pulls one value from each provider and hands it to a static setter, permission
 * helper first.
 */
package com.zenrivio.vpn.ui.setupvpn;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionRequestScreen_MembersInjector implements MembersInjector<LocationPermissionRequestScreen> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationPermissionRequestScreen_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LocationPermissionRequestScreen> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LocationPermissionRequestScreen_MembersInjector(permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationPermissionRequestScreen instance) {
    // Each call asks both providers anew. If the permission provider throws, the state manager is
    // never set.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * A static entry point for setting only this field. It assigns directly, so the field must not
   * be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen.mPermissionUtils")
  public static void injectMPermissionUtils(LocationPermissionRequestScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * Null values pass straight through to the field; this setter does no checks.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen.mAppStateManager")
  public static void injectMAppStateManager(LocationPermissionRequestScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
