/*
 * Creates KeyCardAccessTokenInterceptor objects for Dagger from an AccessTokenProvider and an
 * AppStateManager. Unlike AccessTokenInterceptor_Factory, it takes an AccessTokenProvider rather
 * than an AccessTokenFactory. Each get resolves both providers and calls the constructor, so every
 * call returns a new interceptor.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class KeyCardAccessTokenInterceptor_Factory implements Factory<KeyCardAccessTokenInterceptor> {
  /**
   * Holds a provider of the token provider, not the token provider itself, so its resolution waits
   * until get.
   */
  private final Provider<AccessTokenProvider> accessTokenProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public KeyCardAccessTokenInterceptor_Factory(
      Provider<AccessTokenProvider> accessTokenProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.accessTokenProviderProvider = accessTokenProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public KeyCardAccessTokenInterceptor get() {
    return newInstance(accessTokenProviderProvider.get(), appStateManagerProvider.get());
  }

  public static KeyCardAccessTokenInterceptor_Factory create(
      Provider<AccessTokenProvider> accessTokenProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new KeyCardAccessTokenInterceptor_Factory(accessTokenProviderProvider, appStateManagerProvider);
  }

  /**
   * Builds the interceptor straight from resolved values and does no null check on the result.
   */
  public static KeyCardAccessTokenInterceptor newInstance(
      AccessTokenProvider accessTokenProvider, AppStateManager appStateManager) {
    return new KeyCardAccessTokenInterceptor(accessTokenProvider, appStateManager);
  }
}
