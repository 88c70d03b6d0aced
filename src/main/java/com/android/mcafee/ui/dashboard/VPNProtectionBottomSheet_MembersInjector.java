/*
 * Fills three fields of a VPNProtectionBottomSheet (commonPhoneUtils, userInfoProvider and
 * appStateManager) from the Providers given to the constructor or to create. injectMembers reads
 * each provider once per call and hands the value to a matching setter. The setters are public and
 * static, so a caller can also set one field on its own without an injector instance.
 */
package com.android.mcafee.ui.dashboard;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNProtectionBottomSheet_MembersInjector implements MembersInjector<VPNProtectionBottomSheet> {
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public VPNProtectionBottomSheet_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VPNProtectionBottomSheet> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VPNProtectionBottomSheet_MembersInjector(commonPhoneUtilsProvider, userInfoProviderProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VPNProtectionBottomSheet instance) {
    // Fields are set in a fixed order, commonPhoneUtils first; if a provider throws, the fields
    // set before it keep their new values and the later ones stay untouched.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VPNProtectionBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    // Each setter assigns with no null check, so a provider that returns null leaves the field
    // null.
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet.userInfoProvider")
  public static void injectUserInfoProvider(VPNProtectionBottomSheet instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet.appStateManager")
  public static void injectAppStateManager(VPNProtectionBottomSheet instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
