/*
 * Creates Auth0TokenRefreshInterceptor objects for Dagger by passing an AuthOManager and an
 * AppStateManager to the constructor. Both dependencies stay behind providers until get runs. Each
 * get call then constructs a new interceptor from freshly resolved values.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class Auth0TokenRefreshInterceptor_Factory implements Factory<Auth0TokenRefreshInterceptor> {
  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public Auth0TokenRefreshInterceptor_Factory(Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.authOManagerProvider = authOManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public Auth0TokenRefreshInterceptor get() {
    // The AuthOManager is resolved first, then the AppStateManager, following the constructor's
    // parameter order.
    return newInstance(authOManagerProvider.get(), appStateManagerProvider.get());
  }

  public static Auth0TokenRefreshInterceptor_Factory create(
      Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new Auth0TokenRefreshInterceptor_Factory(authOManagerProvider, appStateManagerProvider);
  }

  /**
   * Lets a caller build the interceptor from values it already holds, without going through the
   * providers or creating a factory.
   */
  public static Auth0TokenRefreshInterceptor newInstance(AuthOManager authOManager,
      AppStateManager appStateManager) {
    return new Auth0TokenRefreshInterceptor(authOManager, appStateManager);
  }
}
