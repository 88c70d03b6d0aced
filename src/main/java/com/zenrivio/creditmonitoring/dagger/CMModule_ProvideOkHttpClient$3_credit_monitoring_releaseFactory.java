/*
 * Produces the OkHttpClient for this module by passing an Application, an OkHttpClient.Builder, an
 * AccessTokenInterceptor and an AccessTokenAuthenticator to the module's
 * provideOkHttpClient$3_credit_monitoring_release. BureauModule's Retrofit factory takes a client
 * builder, but this module's Retrofit factory takes a finished OkHttpClient, which is the type
 * this factory yields. get() resolves the four providers each time and delegates to the static
 * method, which rejects a null client.
 */
package com.zenrivio.creditmonitoring.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory implements Factory<OkHttpClient> {
  private final CMModule module;

  private final Provider<Application> applicationProvider;

  /**
   * A builder, which the module method receives unbuilt, together with the token interceptor and
   * the authenticator.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * The interceptor and the authenticator are both fetched on every call, so each get() may
   * receive fresh instances unless their providers reuse one.
   */
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory(CMModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // On every call the providers are asked in argument order, from the application first to the
    // authenticator last; nothing is reused between calls.
    return provideOkHttpClient$3_credit_monitoring_release(module, applicationProvider.get(), okHttpClientBuilderProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory create(
      CMModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory(module, applicationProvider, okHttpClientBuilderProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient$3_credit_monitoring_release(CMModule instance,
      Application application, OkHttpClient.Builder okHttpClientBuilder,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$3_credit_monitoring_release(application, okHttpClientBuilder, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
