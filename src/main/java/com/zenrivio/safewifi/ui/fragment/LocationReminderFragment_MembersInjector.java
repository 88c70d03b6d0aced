/*
 * Sets mPermissionUtils, mAppLocalStateManager and mAppStateManager on a LocationReminderFragment,
 * using providers passed in at construction. injectMembers pulls one value from each provider, in
 * that order, and writes it through a matching public static setter. Other code may also call a
 * setter to replace one field.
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
public final class LocationReminderFragment_MembersInjector implements MembersInjector<LocationReminderFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LocationReminderFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    // App local state comes before app state here, unlike the landing and permission-request
    // injectors, and create must pass its arguments in this order.
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LocationReminderFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LocationReminderFragment_MembersInjector(permissionUtilsProvider, appLocalStateManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LocationReminderFragment instance) {
    // Calls each provider once per call. Injecting the same fragment twice calls the providers
    // again and overwrites the fields.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationReminderFragment.mPermissionUtils")
  public static void injectMPermissionUtils(LocationReminderFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationReminderFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(LocationReminderFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    // The value is written with no check, so a null from the provider is stored as it is.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.LocationReminderFragment.mAppStateManager")
  public static void injectMAppStateManager(LocationReminderFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
