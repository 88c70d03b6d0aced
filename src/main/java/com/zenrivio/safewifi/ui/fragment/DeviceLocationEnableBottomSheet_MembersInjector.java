/*
 * Fills the permissionUtils field of a DeviceLocationEnableBottomSheet from a Provider it holds.
 * create and the constructor only store the provider. injectMembers calls get() once per instance
 * and hands the result to the static setter, which writes the field directly.
 */
package com.zenrivio.safewifi.ui.fragment;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceLocationEnableBottomSheet_MembersInjector implements MembersInjector<DeviceLocationEnableBottomSheet> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public DeviceLocationEnableBottomSheet_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider) {
    // The provider is only stored, so no PermissionUtils is produced until an instance is
    // injected.
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<DeviceLocationEnableBottomSheet> create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new DeviceLocationEnableBottomSheet_MembersInjector(permissionUtilsProvider);
  }

  @Override
  public void injectMembers(DeviceLocationEnableBottomSheet instance) {
    injectPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet.permissionUtils")
  public static void injectPermissionUtils(DeviceLocationEnableBottomSheet instance,
      PermissionUtils permissionUtils) {
    // A direct write needs the field to be non-private; this class shares the fragment's package.
    instance.permissionUtils = permissionUtils;
  }
}
