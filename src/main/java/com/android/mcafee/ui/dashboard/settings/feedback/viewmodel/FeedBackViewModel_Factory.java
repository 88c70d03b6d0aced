/*
 * Builds a FeedBackViewModel in two stages: the Application goes to the constructor through
 * newInstance, and the UserInfoProvider is then set as a field through the members injector's
 * static setter.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.viewmodel;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedBackViewModel_Factory implements Factory<FeedBackViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public FeedBackViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public FeedBackViewModel get() {
    // The constructor runs before the field is set, so code inside the FeedBackViewModel
    // constructor still sees userInfoProvider as null.
    FeedBackViewModel instance = newInstance(applicationProvider.get());
    FeedBackViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  public static FeedBackViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new FeedBackViewModel_Factory(applicationProvider, userInfoProviderProvider);
  }

  /**
   * Builds the object without the field step; callers using this directly must set
   * userInfoProvider themselves.
   */
  public static FeedBackViewModel newInstance(Application application) {
    return new FeedBackViewModel(application);
  }
}
