/*
 * Supplies an OkHttpClient by resolving an AccessTokenInterceptor and an AccessTokenAuthenticator
 * and passing both to the module's provideOkhttpClient$2_oauth_release method.
 * OauthRetrofitModule_ProvideRetrofitFactory takes an OkHttpClient provider as one of its inputs,
 * next to Gson and the config provider. The factory holds only the module and the two providers
 * and keeps no built client.
 */
package com.zenrivio.oauth.cloudservice.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory implements Factory<OkHttpClient> {
  private final OauthRetrofitModule module;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory(
      OauthRetrofitModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before the authenticator, matching the argument order of the
    // module method; each get resolves both again and calls the module again.
    return provideOkhttpClient$2_oauth_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory create(
      OauthRetrofitModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$2_oauth_release(OauthRetrofitModule instance,
      AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    // A null client from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$2_oauth_release(interceptor, authenticator));
  }
}
