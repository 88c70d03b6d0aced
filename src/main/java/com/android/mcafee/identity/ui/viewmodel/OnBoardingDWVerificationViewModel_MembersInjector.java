/*
 * Sets the userInfoProvider field of an existing OnBoardingDWVerificationViewModel. injectMembers
 * resolves the held provider and passes its value to the static injectUserInfoProvider, which the
 * view model factory also calls directly after construction.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWVerificationViewModel_MembersInjector implements MembersInjector<OnBoardingDWVerificationViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public OnBoardingDWVerificationViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<OnBoardingDWVerificationViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new OnBoardingDWVerificationViewModel_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(OnBoardingDWVerificationViewModel instance) {
    // The provider is queried on every call, so injecting the same instance twice can store a
    // different value each time.
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel.userInfoProvider")
  public static void injectUserInfoProvider(OnBoardingDWVerificationViewModel instance,
      UserInfoProvider userInfoProvider) {
    // This is a direct field write from the same package, so the target field cannot be private.
    instance.userInfoProvider = userInfoProvider;
  }
}
