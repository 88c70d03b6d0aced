/*
 * Injects a UserInfoProvider into the userInfoProvider field of an AppRatingReviewDialogFragment
 * after the fragment exists. The value comes either from the provider held here or, through the
 * static method, from the caller.
 */
package com.android.mcafee.ui.app_rating;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AppRatingReviewDialogFragment_MembersInjector implements MembersInjector<AppRatingReviewDialogFragment> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public AppRatingReviewDialogFragment_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<AppRatingReviewDialogFragment> create(
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new AppRatingReviewDialogFragment_MembersInjector(userInfoProviderProvider);
  }

  @Override
  public void injectMembers(AppRatingReviewDialogFragment instance) {
    // The provider is resolved anew on each injectMembers call, so injecting the same fragment
    // twice may replace its UserInfoProvider with a different object.
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment.userInfoProvider")
  public static void injectUserInfoProvider(AppRatingReviewDialogFragment instance,
      UserInfoProvider userInfoProvider) {
    // The field is written directly, so it must be visible from this package. A null instance
    // makes this assignment throw NullPointerException.
    instance.userInfoProvider = userInfoProvider;
  }
}
