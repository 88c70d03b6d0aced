/*
 * Builds PostRegistrationSetUpViewModel instances for Dagger. Five Providers are stored at
 * construction. get pulls one value from each and passes them, in constructor order, to
 * newInstance, which calls the view-model constructor with new. Every get call therefore returns a
 * fresh view model, and any reuse across calls has to come from the caller.
 */
package com.android.mcafee.activation.postregistration;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PostRegistrationSetUpViewModel_Factory implements Factory<PostRegistrationSetUpViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  public PostRegistrationSetUpViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<AuthOManager> authOManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProvider = userInfoProvider;
    this.authOManagerProvider = authOManagerProvider;
  }

  /**
   * Provider values are fetched in argument order: application, app state manager, feature
   * manager, user info and auth manager. A throw from any Provider aborts before the constructor
   * runs.
   */
  @Override
  public PostRegistrationSetUpViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), userInfoProvider.get(), authOManagerProvider.get());
  }

  public static PostRegistrationSetUpViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<AuthOManager> authOManagerProvider) {
    return new PostRegistrationSetUpViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider, authOManagerProvider);
  }

  /**
   * Static entry that skips the Providers, so callers can pass ready-made arguments. None of them
   * are null-checked here.
   */
  public static PostRegistrationSetUpViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager, UserInfoProvider userInfo,
      AuthOManager authOManager) {
    return new PostRegistrationSetUpViewModel(application, appStateManager, featureManager, userInfo, authOManager);
  }
}
