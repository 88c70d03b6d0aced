/*
 * Provides the OkHttpClient declared by Auth0CustomClaimsModule, built from the Application and an
 * OkHttp Interceptor. get() resolves the application and then the interceptor, passes both to the
 * module's getOkHttpClient, and throws NullPointerException if the module returns null. How the
 * interceptor is attached to the client is decided inside the module, not here.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class Auth0CustomClaimsModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Auth0CustomClaimsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Interceptor> interceptorProvider;

  public Auth0CustomClaimsModule_GetOkHttpClientFactory(Auth0CustomClaimsModule module,
      Provider<Application> applicationProvider, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried on every call, so unless the binding is scoped, the module's
    // getOkHttpClient runs each time a client is requested.
    return Preconditions.checkNotNullFromProvides(module.getOkHttpClient(applicationProvider.get(), interceptorProvider.get()));
  }

  public static Auth0CustomClaimsModule_GetOkHttpClientFactory create(
      Auth0CustomClaimsModule module, Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    return new Auth0CustomClaimsModule_GetOkHttpClientFactory(module, applicationProvider, interceptorProvider);
  }

  public static OkHttpClient getOkHttpClient(Auth0CustomClaimsModule instance,
      Application application, Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient(application, interceptor));
  }
}
