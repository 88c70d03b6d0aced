/*
 * Supplies an OkHttpClient for the EULA module by passing an EulaTokenInterceptor, resolved from
 * its provider, to the module's provideOkhttpClient$2_oauth_release method. It takes only an
 * interceptor, with no authenticator input, unlike the OauthRetrofitModule client factory, which
 * also receives an AccessTokenAuthenticator.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger;

import com.zenrivio.oauth.interceptor.EulaTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory implements Factory<OkHttpClient> {
  private final EulaTokenServiceImplModule module;

  private final Provider<EulaTokenInterceptor> eulaTokenInterceptorProvider;

  public EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(
      EulaTokenServiceImplModule module,
      Provider<EulaTokenInterceptor> eulaTokenInterceptorProvider) {
    this.module = module;
    this.eulaTokenInterceptorProvider = eulaTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the interceptor and asks the module for a client on each call; the factory itself
    // caches nothing.
    return provideOkhttpClient$2_oauth_release(module, eulaTokenInterceptorProvider.get());
  }

  public static EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory create(
      EulaTokenServiceImplModule module,
      Provider<EulaTokenInterceptor> eulaTokenInterceptorProvider) {
    return new EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(module, eulaTokenInterceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient$2_oauth_release(EulaTokenServiceImplModule instance,
      EulaTokenInterceptor eulaTokenInterceptor) {
    // A null client from the module surfaces as NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$2_oauth_release(eulaTokenInterceptor));
  }
}
