/*
 * Writes mConfigProvider and mAccessTokenProvider on an OnBoardingDWCleanViewModel that already
 * exists. injectMembers reads both providers at call time and passes the values to two static
 * setters. The factory calls the same setters right after construction, so a change here affects
 * both paths.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.identity.providers.ConfigProviderImpl;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWCleanViewModel_MembersInjector implements MembersInjector<OnBoardingDWCleanViewModel> {
  private final Provider<ConfigProviderImpl> configProviderProvider;

  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  public OnBoardingDWCleanViewModel_MembersInjector(
      Provider<ConfigProviderImpl> configProviderProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    this.configProviderProvider = configProviderProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
  }

  public static MembersInjector<OnBoardingDWCleanViewModel> create(
      Provider<ConfigProviderImpl> configProviderProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    return new OnBoardingDWCleanViewModel_MembersInjector(configProviderProvider, accessTokenFactoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingDWCleanViewModel instance) {
    // The config provider is set before the token factory. Each provider is read here, not when
    // the injector was created.
    injectMConfigProvider(instance, configProviderProvider.get());
    injectMAccessTokenProvider(instance, accessTokenFactoryProvider.get());
  }

  /**
   * Stores the value as given, null included. The annotation names the target field.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel.mConfigProvider")
  public static void injectMConfigProvider(OnBoardingDWCleanViewModel instance,
      ConfigProviderImpl mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  /**
   * Stores an AccessTokenFactory into mAccessTokenProvider with no check.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel.mAccessTokenProvider")
  public static void injectMAccessTokenProvider(OnBoardingDWCleanViewModel instance,
      AccessTokenFactory mAccessTokenProvider) {
    instance.mAccessTokenProvider = mAccessTokenProvider;
  }
}
