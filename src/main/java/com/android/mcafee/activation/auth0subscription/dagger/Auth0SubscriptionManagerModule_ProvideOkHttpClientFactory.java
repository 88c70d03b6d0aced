/*
 * Builds an OkHttpClient from four inputs: the Application, an OkHttpClient.Builder, an
 * AccessTokenInterceptor and an AccessTokenAuthenticator. The factory stores one provider per
 * input and asks each of them only when get() runs. It then forwards all four to the module's
 * provideOkHttpClient. No client is cached here, so every get() asks all four providers and calls
 * the module again. The result is null-checked before it is returned.
 */
package com.android.mcafee.activation.auth0subscription.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Auth0SubscriptionManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  /**
   * Only stores the providers; none is called here, so a failing dependency surfaces on the first
   * get(), not when the graph is wired.
   */
  public Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory(
      Auth0SubscriptionManagerModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the providers run in the order Application,
    // builder, interceptor, authenticator. If, say, the interceptor provider throws, the
    // authenticator provider is never asked and the module method is not reached.
    return provideOkHttpClient(module, applicationProvider.get(), builderProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory create(
      Auth0SubscriptionManagerModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory(module, applicationProvider, builderProvider, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Auth0SubscriptionManagerModule instance,
      Application application, OkHttpClient.Builder builder, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    // The static form lets callers that already hold all four values skip the providers. It still
    // applies the same not-null check on the module's result.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, builder, interceptor, authenticator));
  }
}
