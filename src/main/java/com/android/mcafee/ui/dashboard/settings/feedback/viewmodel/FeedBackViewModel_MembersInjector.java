/*
 * Sets the single UserInfoProvider field on an existing FeedBackViewModel, reading the provider
 * once per injectMembers call.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedBackViewModel_MembersInjector implements MembersInjector<FeedBackViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public FeedBackViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<FeedBackViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new FeedBackViewModel_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(FeedBackViewModel instance) {
    // Besides this path, FeedBackViewModel_Factory calls the static setter directly after
    // construction, so both routes end in the same field write.
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel.userInfoProvider")
  public static void injectUserInfoProvider(FeedBackViewModel instance,
      UserInfoProvider userInfoProvider) {
    // Overwrites any value the field held before, including one set by an earlier injection.
    instance.userInfoProvider = userInfoProvider;
  }
}
