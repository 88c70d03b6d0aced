/*
 * Sets the view-model factory, app state manager and permission helper on a
 * SecureVPNNotificationsFragment. Each of the three providers is held in a final field.
 * injectMembers reads every provider once per call and routes each value through a static
 * per-field setter. The static setters can also be called alone by code that already holds the
 * values, which skips the providers entirely.
 */
package com.zenrivio.vpn.ui.notificationsSettings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SecureVPNNotificationsFragment_MembersInjector implements MembersInjector<SecureVPNNotificationsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The permission helper comes from this provider, the last of the three read during
   * injectMembers.
   */
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public SecureVPNNotificationsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<SecureVPNNotificationsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new SecureVPNNotificationsFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(SecureVPNNotificationsFragment instance) {
    // Values are fetched fresh from the providers on each call, so two fragments injected by the
    // same injector share an object only if a provider hands back the same one. The steps run in
    // declaration order, and a provider that throws stops the rest, so later fields stay unset.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  /**
   * The fragment field is named factory, not viewModelFactory, so this setter's name follows it.
   * The annotation records that exact field name.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment.factory")
  public static void injectFactory(SecureVPNNotificationsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment.mAppStateManager")
  public static void injectMAppStateManager(SecureVPNNotificationsFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * Assigns straight into the fragment's field, so that field must be reachable from this package.
   * A null argument is stored as is.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment.mPermissionUtils")
  public static void injectMPermissionUtils(SecureVPNNotificationsFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
