/*
 * Injects a PermissionUtils into an existing NotificationsPermissionBottomSheet. create wraps a
 * Provider in a new injector, and injectMembers takes one value from it and passes it to
 * injectMPermissionUtils. That setter is public and only assigns the field, so it can also be
 * called on its own with any PermissionUtils.
 */
package com.zenrivio.notification.permissions;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NotificationsPermissionBottomSheet_MembersInjector implements MembersInjector<NotificationsPermissionBottomSheet> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public NotificationsPermissionBottomSheet_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<NotificationsPermissionBottomSheet> create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new NotificationsPermissionBottomSheet_MembersInjector(permissionUtilsProvider);
  }

  @Override
  public void injectMembers(NotificationsPermissionBottomSheet instance) {
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet.mPermissionUtils")
  public static void injectMPermissionUtils(NotificationsPermissionBottomSheet instance,
      PermissionUtils mPermissionUtils) {
    // The direct assignment needs mPermissionUtils to be visible from this class in the same
    // package, so making the field private would break this line.
    instance.mPermissionUtils = mPermissionUtils;
  }
}
