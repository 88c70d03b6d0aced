/*
 * Fills the view-model factory, permission helper and app state manager fields of a
 * LocationPermissionSetupScreen. The three providers are stored at construction and stay untouched
 * until injectMembers. On each call, injectMembers reads them in turn and passes each value to the
 * static setter named for that field. The screen's fields stay null until that call has finished.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationPermissionSetupScreen_MembersInjector implements MembersInjector<LocationPermissionSetupScreen> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationPermissionSetupScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LocationPermissionSetupScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LocationPermissionSetupScreen_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationPermissionSetupScreen instance) {
    // Fixed order: factory, permission helper, state manager. A failing provider leaves every
    // field after it unassigned, while those before it remain set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Can also be used alone. A null screen throws a NullPointerException on assignment, and a null
   * factory is simply stored.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen.viewModelFactory")
  public static void injectViewModelFactory(LocationPermissionSetupScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation string must match the screen's real field name, because it names the field this
   * method writes.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen.mPermissionUtils")
  public static void injectMPermissionUtils(LocationPermissionSetupScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * The last assignment of injectMembers. It writes the field directly, so the field has to be
   * visible to this package.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen.mAppStateManager")
  public static void injectMAppStateManager(LocationPermissionSetupScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
