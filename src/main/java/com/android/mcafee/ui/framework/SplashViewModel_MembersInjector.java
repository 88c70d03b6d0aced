/*
 * Assigns three fields of a SplashViewModel that already exists: injectMembers takes one value
 * from each held provider and writes it through a static method that sets the field directly.
 * SplashViewModel_Factory also calls these static methods right after construction, so both paths
 * assign the same fields in the same order.
 */
package com.android.mcafee.ui.framework;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SplashViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.userInfoProvider = userInfoProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<SplashViewModel> create(Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SplashViewModel_MembersInjector(userInfoProvider, appStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // The order is user info, state manager, feature manager. Each provider is queried on every
    // call, and its result is stored without a null check.
    injectUserInfoProvider(instance, userInfoProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.SplashViewModel.mFeatureManager")
  public static void injectMFeatureManager(SplashViewModel instance,
      FeatureManager featureManager) {
    instance.mFeatureManager = featureManager;
  }

  // The field is called mStateManager although its value comes from an AppStateManager provider;
  // the method name follows the field, not the type.
  @InjectedFieldSignature("com.android.mcafee.ui.framework.SplashViewModel.mStateManager")
  public static void injectMStateManager(SplashViewModel instance,
      AppStateManager appStateManager) {
    instance.mStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.SplashViewModel.userInfoProvider")
  public static void injectUserInfoProvider(SplashViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
