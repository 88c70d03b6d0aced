/*
 * Fills the userInfoProvider field of an existing VPNProtectionUnavailableViewModel with a value
 * fetched from the held provider. injectMembers and the factory's get both go through the static
 * injectUserInfoProvider, so the field is written in one place only.
 */
package com.zenrivio.vpn.ui.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNProtectionUnavailableViewModel_MembersInjector implements MembersInjector<VPNProtectionUnavailableViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public VPNProtectionUnavailableViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<VPNProtectionUnavailableViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VPNProtectionUnavailableViewModel_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(VPNProtectionUnavailableViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  // Overwrites any value already in the field, with no null check.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel.userInfoProvider")
  public static void injectUserInfoProvider(VPNProtectionUnavailableViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
