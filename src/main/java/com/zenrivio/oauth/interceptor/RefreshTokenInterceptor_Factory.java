/*
 * Creates RefreshTokenInterceptor objects for Dagger from the same pair of dependencies as
 * KeyCardAccessTokenInterceptor_Factory: an AccessTokenProvider and an AppStateManager. Each get
 * resolves both providers again and constructs a new interceptor. Interceptors built this way
 * share state only through whatever those providers return.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RefreshTokenInterceptor_Factory implements Factory<RefreshTokenInterceptor> {
  private final Provider<AccessTokenProvider> accessTokenProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public RefreshTokenInterceptor_Factory(Provider<AccessTokenProvider> accessTokenProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.accessTokenProviderProvider = accessTokenProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // The AccessTokenProvider is resolved before the AppStateManager, following the constructor's
    // parameter order.
    return newInstance(accessTokenProviderProvider.get(), appStateManagerProvider.get());
  }

  public static RefreshTokenInterceptor_Factory create(
      Provider<AccessTokenProvider> accessTokenProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new RefreshTokenInterceptor_Factory(accessTokenProviderProvider, appStateManagerProvider);
  }

  /**
   * Allows construction without providers for callers that already hold both dependencies.
   */
  public static RefreshTokenInterceptor newInstance(AccessTokenProvider accessTokenProvider,
      AppStateManager appStateManager) {
    return new RefreshTokenInterceptor(accessTokenProvider, appStateManager);
  }
}
