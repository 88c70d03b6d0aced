/*
 * Fills VZOnBoardingMoveToNextScreenAction's mPermissionUtils with a VZPermissionUtil from the
 * stored provider; injectMembers is the usual entry point, and injectMPermissionUtils is the
 * single field write it delegates to.
 */
package com.zenrivio.vzwmms.action;

import com.zenrivio.vzwmms.utils.VZPermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZOnBoardingMoveToNextScreenAction_MembersInjector implements MembersInjector<VZOnBoardingMoveToNextScreenAction> {
  /**
   * The provider's name differs from the field it feeds, mPermissionUtils; only the setter call in
   * injectMembers links the two.
   */
  private final Provider<VZPermissionUtil> permissionUtilProvider;

  public VZOnBoardingMoveToNextScreenAction_MembersInjector(
      Provider<VZPermissionUtil> permissionUtilProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<VZOnBoardingMoveToNextScreenAction> create(
      Provider<VZPermissionUtil> permissionUtilProvider) {
    return new VZOnBoardingMoveToNextScreenAction_MembersInjector(permissionUtilProvider);
  }

  @Override
  public void injectMembers(VZOnBoardingMoveToNextScreenAction instance) {
    // Calling injectMembers again asks the provider once more and overwrites the field with that
    // new result.
    injectMPermissionUtils(instance, permissionUtilProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZOnBoardingMoveToNextScreenAction.mPermissionUtils")
  public static void injectMPermissionUtils(VZOnBoardingMoveToNextScreenAction instance,
      VZPermissionUtil mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
