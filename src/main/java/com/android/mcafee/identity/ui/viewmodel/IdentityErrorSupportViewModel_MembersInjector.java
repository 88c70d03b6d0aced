/*
 * Sets the userInfoProvider field on an IdentityErrorSupportViewModel that already exists.
 * injectMembers reads the held provider once per call and hands the value to the static
 * injectUserInfoProvider. The matching factory also calls that static method directly after
 * construction, so both paths write the field the same way.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityErrorSupportViewModel_MembersInjector implements MembersInjector<IdentityErrorSupportViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public IdentityErrorSupportViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<IdentityErrorSupportViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new IdentityErrorSupportViewModel_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(IdentityErrorSupportViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  /**
   * Assigns the value as given, null included, with no check. The annotation string names the
   * exact field written, and the direct write means that field is reachable from this package.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel.userInfoProvider")
  public static void injectUserInfoProvider(IdentityErrorSupportViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
