/*
 * Builds OnBoardingDWVerificationViewModel for Dagger in two steps. get() reads the application,
 * app-state and feature providers and hands their values to the constructor through newInstance.
 * It then assigns the userInfoProvider field through the members injector before returning the
 * instance. Because that field is set only after the constructor has returned, constructor code
 * cannot see the value.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWVerificationViewModel_Factory implements Factory<OnBoardingDWVerificationViewModel> {
  /**
   * These are held unresolved, and get() asks each provider again on every call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public OnBoardingDWVerificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public OnBoardingDWVerificationViewModel get() {
    // Only three values go to the constructor; the user info value is not a constructor argument
    // and is resolved on the next line.
    OnBoardingDWVerificationViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
    // Field injection needs the finished instance, so it must come after construction.
    OnBoardingDWVerificationViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  public static OnBoardingDWVerificationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new OnBoardingDWVerificationViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProviderProvider);
  }

  /**
   * The object built here has no userInfoProvider yet, so a caller using this method directly must
   * inject that field itself.
   */
  public static OnBoardingDWVerificationViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new OnBoardingDWVerificationViewModel(application, appStateManager, featureManager);
  }
}
