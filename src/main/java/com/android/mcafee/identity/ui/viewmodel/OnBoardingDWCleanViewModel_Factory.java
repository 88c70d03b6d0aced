/*
 * Builds OnBoardingDWCleanViewModel objects. An Application, an AppStateManager and a
 * FeatureManager go to the constructor. A ConfigProviderImpl and an AccessTokenFactory are then
 * written into the mConfigProvider and mAccessTokenProvider fields through
 * OnBoardingDWCleanViewModel_MembersInjector. Each get() reads all five providers once and returns
 * a new object.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.ConfigProviderImpl;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWCleanViewModel_Factory implements Factory<OnBoardingDWCleanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Requests the concrete ConfigProviderImpl type, so the dependency graph must offer a binding
   * for that exact type.
   */
  private final Provider<ConfigProviderImpl> configProviderProvider;

  /**
   * Its value lands in the field named mAccessTokenProvider.
   */
  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  public OnBoardingDWCleanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigProviderImpl> configProviderProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.configProviderProvider = configProviderProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
  }

  @Override
  public OnBoardingDWCleanViewModel get() {
    // The three constructor inputs are read before either field provider, so the constructor
    // cannot see the two field values.
    OnBoardingDWCleanViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
    // Uses the members injector's static setter, the same one injectMembers calls.
    OnBoardingDWCleanViewModel_MembersInjector.injectMConfigProvider(instance, configProviderProvider.get());
    // Last step. If this provider throws, the partly set up object is dropped and the exception
    // reaches the caller.
    OnBoardingDWCleanViewModel_MembersInjector.injectMAccessTokenProvider(instance, accessTokenFactoryProvider.get());
    return instance;
  }

  /**
   * Order is Application, AppStateManager, FeatureManager, ConfigProviderImpl, AccessTokenFactory,
   * matching the constructor above.
   */
  public static OnBoardingDWCleanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigProviderImpl> configProviderProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    return new OnBoardingDWCleanViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, configProviderProvider, accessTokenFactoryProvider);
  }

  /**
   * Leaves both injected fields unassigned; callers using this directly must run the members
   * injector too.
   */
  public static OnBoardingDWCleanViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new OnBoardingDWCleanViewModel(application, appStateManager, featureManager);
  }
}
