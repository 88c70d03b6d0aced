/*
 * Sets two fields on an ARNotEnabledScreen, commonPhoneUtils and userInfoProvider, from the two
 * providers given at construction. injectMembers resolves and assigns the CommonPhoneUtils value
 * first, then the UserInfoProvider value. Each static inject method can also be called alone to
 * set one field.
 */
package com.android.mcafee.ui.dashboard;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ARNotEnabledScreen_MembersInjector implements MembersInjector<ARNotEnabledScreen> {
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public ARNotEnabledScreen_MembersInjector(Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<ARNotEnabledScreen> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new ARNotEnabledScreen_MembersInjector(commonPhoneUtilsProvider, userInfoProviderProvider);
  }

  @Override
  public void injectMembers(ARNotEnabledScreen instance) {
    // The steps run in order, so if the UserInfoProvider provider throws, commonPhoneUtils has
    // already been set and the screen is left half injected.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ARNotEnabledScreen.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ARNotEnabledScreen instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ARNotEnabledScreen.userInfoProvider")
  public static void injectUserInfoProvider(ARNotEnabledScreen instance,
      UserInfoProvider userInfoProvider) {
    // Like the other setter, this overwrites any value already in the field, so calling
    // injectMembers twice replaces both references.
    instance.userInfoProvider = userInfoProvider;
  }
}
