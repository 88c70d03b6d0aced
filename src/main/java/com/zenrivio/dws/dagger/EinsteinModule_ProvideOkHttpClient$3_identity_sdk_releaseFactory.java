/*
 * Builds an OkHttpClient from an Application, an OkHttpClient.Builder, an AccessTokenInterceptor
 * and an AccessTokenAuthenticator through
 * EinsteinModule.provideOkHttpClient$3_identity_sdk_release. In this document an
 * OkHttpClient.Builder is produced by
 * EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory, and an OkHttpClient is
 * an input of both Retrofit factories. The actual links are fixed by whoever calls create. get()
 * resolves the four dependencies and hands them to the static method, which delegates and rejects
 * null.
 */
package com.zenrivio.dws.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory implements Factory<OkHttpClient> {
  private final EinsteinModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory(EinsteinModule module,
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
    // All four providers are resolved left to right on every call. If one of them throws, the
    // module is never reached and no client is built.
    return provideOkHttpClient$3_identity_sdk_release(module, applicationProvider.get(), okHttpClientBuilderProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory create(
      EinsteinModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    // Stores the providers without resolving any of them.
    return new EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory(module, applicationProvider, okHttpClientBuilderProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient$3_identity_sdk_release(EinsteinModule instance,
      Application application, OkHttpClient.Builder okHttpClientBuilder,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    // How the interceptor and authenticator are attached is decided inside the module method. This
    // wrapper only passes them on and ensures the returned client is not null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$3_identity_sdk_release(application, okHttpClientBuilder, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
