/*
 * Gives LocationPermissionSettingsFragment its PermissionUtils field. The injector keeps one
 * provider, and injectMembers asks it for a value and passes it to the static setter that writes
 * the field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationPermissionSettingsFragment_MembersInjector implements MembersInjector<LocationPermissionSettingsFragment> {
  // Kept as a provider so the value is looked up when injection runs, not when the injector is
  // built.
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public LocationPermissionSettingsFragment_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<LocationPermissionSettingsFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new LocationPermissionSettingsFragment_MembersInjector(permissionUtilsProvider);
  }

  @Override
  public void injectMembers(LocationPermissionSettingsFragment instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment.mPermissionUtils")
  public static void injectMPermissionUtils(LocationPermissionSettingsFragment instance,
      PermissionUtils mPermissionUtils) {
    // No null check is made: whatever the provider returns is stored, null included. The field
    // must not be private for this direct write to compile.
    instance.mPermissionUtils = mPermissionUtils;
  }
}
