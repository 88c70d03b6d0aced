/*
 * Provides the OkHttp Interceptor returned by Auth0CustomClaimsModule's getTokenInterceptor, built
 * from an AuthOManager and the AppStateManager. get() resolves the manager before the app state,
 * calls the module, and throws NullPointerException on a null result. The value is typed only as
 * the OkHttp Interceptor interface, so callers see none of the concrete class the module returns.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

@DaggerGenerated
public final class Auth0CustomClaimsModule_GetTokenInterceptorFactory implements Factory<Interceptor> {
  private final Auth0CustomClaimsModule module;

  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public Auth0CustomClaimsModule_GetTokenInterceptorFactory(Auth0CustomClaimsModule module,
      Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.authOManagerProvider = authOManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNullFromProvides(module.getTokenInterceptor(authOManagerProvider.get(), appStateManagerProvider.get()));
  }

  public static Auth0CustomClaimsModule_GetTokenInterceptorFactory create(
      Auth0CustomClaimsModule module, Provider<AuthOManager> authOManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new Auth0CustomClaimsModule_GetTokenInterceptorFactory(module, authOManagerProvider, appStateManagerProvider);
  }

  /**
   * Lets a caller that already has the module, manager and app state build the interceptor, with
   * the same non-null check as get().
   */
  public static Interceptor getTokenInterceptor(Auth0CustomClaimsModule instance,
      AuthOManager authOManager, AppStateManager appStateManager) {
    return Preconditions.checkNotNullFromProvides(instance.getTokenInterceptor(authOManager, appStateManager));
  }
}
