/*
 * Sets the userInfoProvider field of an EULAViewModel that already exists, taking one value from
 * the held Provider on each injectMembers call. The static injectUserInfoProvider lets other code
 * assign the same field directly, without building an injector.
 */
package com.android.mcafee.ui.framework;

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
public final class EULAViewModel_MembersInjector implements MembersInjector<EULAViewModel> {
  private final Provider<UserInfoProvider> userInfoProvider;

  public EULAViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<EULAViewModel> create(
      Provider<UserInfoProvider> userInfoProvider) {
    return new EULAViewModel_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(EULAViewModel instance) {
    // The provider is queried on every call, so injecting twice can assign a different object if
    // the binding is not scoped.
    injectUserInfoProvider(instance, userInfoProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.EULAViewModel.userInfoProvider")
  public static void injectUserInfoProvider(EULAViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
