/*
 * Injects three fields into a LocationPermissionDeviceSettingsSetupScreen: a view-model factory, a
 * permission helper and an app state manager. The constructor only stores the providers. No value
 * is taken from them until injectMembers runs, and then each value is fetched and handed to its
 * own static setter. The screen must be injected before it touches these fields, because they hold
 * no value until then. The setters can be called one at a time from this package as well.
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
public final class LocationPermissionDeviceSettingsSetupScreen_MembersInjector implements MembersInjector<LocationPermissionDeviceSettingsSetupScreen> {
  /**
   * Kept as a provider rather than a value, so building the injector never creates a factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationPermissionDeviceSettingsSetupScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LocationPermissionDeviceSettingsSetupScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LocationPermissionDeviceSettingsSetupScreen_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationPermissionDeviceSettingsSetupScreen instance) {
    // Order is factory, then permission helper, then state manager, unlike the notifications
    // injector, where the state manager comes second. A throw from any provider leaves the fields
    // after it unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Writes the field directly. A null screen causes a NullPointerException, and a null factory is
   * stored without complaint.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen.viewModelFactory")
  public static void injectViewModelFactory(LocationPermissionDeviceSettingsSetupScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation names the exact field that this setter writes, so renaming the field means this
   * string and method must change with it.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen.mPermissionUtils")
  public static void injectMPermissionUtils(LocationPermissionDeviceSettingsSetupScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  /**
   * The last of the three assignments made by injectMembers.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen.mAppStateManager")
  public static void injectMAppStateManager(LocationPermissionDeviceSettingsSetupScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
