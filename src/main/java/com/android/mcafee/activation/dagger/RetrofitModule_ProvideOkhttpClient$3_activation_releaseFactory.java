/*
 * Supplies an OkHttpClient by handing an access-token interceptor and an authenticator to
 * RetrofitModule's client-building method. The constructor and create() only store the module and
 * the two providers. Each get() pulls a fresh interceptor and authenticator and passes them, with
 * the module, to the static provide method, which makes the call and rejects a null result.
 */
package com.android.mcafee.activation.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory(RetrofitModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor provider is always asked before
    // the authenticator provider.
    return provideOkhttpClient$3_activation_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      RetrofitModule module, Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(RetrofitModule instance,
      AccessTokenInterceptor interceptor, AccessTokenAuthenticator authenticator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null client from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(interceptor, authenticator));
  }
}
