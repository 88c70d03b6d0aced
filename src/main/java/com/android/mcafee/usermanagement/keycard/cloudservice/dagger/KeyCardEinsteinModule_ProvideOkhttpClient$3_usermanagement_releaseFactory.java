/*
 * Supplies the OkHttpClient for the KeyCardEinsteinModule graph. It gathers an Application, an
 * AccessTokenInterceptor and an AccessTokenAuthenticator from their providers and passes all three
 * to the module's client method. The Retrofit factory in this package consumes an OkHttpClient
 * provider, so the client built here is likely what that Retrofit is built on, although the wiring
 * itself is set up by the component.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory implements Factory<OkHttpClient> {
  private final KeyCardEinsteinModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory(
      KeyCardEinsteinModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * The three providers are resolved in argument order: application, then interceptor, then
   * authenticator. This happens on every call, with no caching inside this factory.
   */
  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$3_usermanagement_release(module, applicationProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory create(
      KeyCardEinsteinModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory(module, applicationProvider, interceptorProvider, authenticatorProvider);
  }

  /**
   * The module method receives the Application together with the token interceptor and
   * authenticator. If it returns null, a NullPointerException is thrown before any caller sees the
   * client.
   */
  public static OkHttpClient provideOkhttpClient$3_usermanagement_release(
      KeyCardEinsteinModule instance, Application application, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_usermanagement_release(application, interceptor, authenticator));
  }
}
