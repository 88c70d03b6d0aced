/*
 * Sets the commonPhoneUtils and userInfoProvider fields of a VPNARNotEnabledScreen that was
 * created elsewhere. The constructor and create only keep the two providers. injectMembers fetches
 * one value from each, commonPhoneUtils before userInfoProvider, and writes them through the
 * static setters. Other code may also call those setters directly with values it already has.
 */
package com.zenrivio.vpn.ui.home;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNARNotEnabledScreen_MembersInjector implements MembersInjector<VPNARNotEnabledScreen> {
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  /**
   * Holds the Provider whose get supplies the UserInfoProvider value written into the screen's
   * userInfoProvider field.
   */
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public VPNARNotEnabledScreen_MembersInjector(Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<VPNARNotEnabledScreen> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VPNARNotEnabledScreen_MembersInjector(commonPhoneUtilsProvider, userInfoProviderProvider);
  }

  @Override
  public void injectMembers(VPNARNotEnabledScreen instance) {
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VPNARNotEnabledScreen instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen.userInfoProvider")
  public static void injectUserInfoProvider(VPNARNotEnabledScreen instance,
      UserInfoProvider userInfoProvider) {
    // Writes the field directly, so the screen's userInfoProvider must be reachable from this
    // package rather than private.
    instance.userInfoProvider = userInfoProvider;
  }
}
