/*
 * Fills three injected fields of an IdentityProtectionNotificationsSettings object: the
 * ViewModelProvider.Factory, the PermissionUtils and the AppStateManager. injectMembers pulls one
 * value from each stored provider and hands it to a static setter for that field. Each setter
 * writes straight into the object's field, so those fields must be reachable from this package.
 * Other code can also call the static setters to fill a single field without using the providers.
 */
package com.android.mcafee.identity.notificationsSettings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdentityProtectionNotificationsSettings_MembersInjector implements MembersInjector<IdentityProtectionNotificationsSettings> {
  // Provider for the factory field; it is read once per injectMembers call.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  public IdentityProtectionNotificationsSettings_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<AppStateManager> mAppStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
  }

  public static MembersInjector<IdentityProtectionNotificationsSettings> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<AppStateManager> mAppStateManagerProvider) {
    return new IdentityProtectionNotificationsSettings_MembersInjector(viewModelFactoryProvider, mPermissionUtilsProvider, mAppStateManagerProvider);
  }

  // Fields are set in the order factory, mPermissionUtils, mAppStateManager; if a provider throws,
  // the fields before it are already set and the later ones stay untouched.
  @Override
  public void injectMembers(IdentityProtectionNotificationsSettings instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes.
  @InjectedFieldSignature("com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings.factory")
  public static void injectFactory(IdentityProtectionNotificationsSettings instance,
      ViewModelProvider.Factory factory) {
    // A null instance throws NullPointerException here; a null factory value is stored as is, with
    // no check.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings.mPermissionUtils")
  public static void injectMPermissionUtils(IdentityProtectionNotificationsSettings instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings.mAppStateManager")
  public static void injectMAppStateManager(IdentityProtectionNotificationsSettings instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
