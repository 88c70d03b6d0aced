/*
 * Sets the userInfoProvider field on an existing VpnSetupDataDisclosureViewModel, with
 * injectMembers taking the value from the held provider. The factory uses the same static setter
 * after construction, so both routes write the field the same way.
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
public final class VpnSetupDataDisclosureViewModel_MembersInjector implements MembersInjector<VpnSetupDataDisclosureViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public VpnSetupDataDisclosureViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<VpnSetupDataDisclosureViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VpnSetupDataDisclosureViewModel_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(VpnSetupDataDisclosureViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  // Replaces any existing value and accepts null without a check.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel.userInfoProvider")
  public static void injectUserInfoProvider(VpnSetupDataDisclosureViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
