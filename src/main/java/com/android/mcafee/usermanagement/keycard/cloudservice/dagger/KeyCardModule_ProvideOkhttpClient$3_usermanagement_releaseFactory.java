/*
 * Supplies the OkHttpClient for the KeyCardModule graph. It takes an AccessTokenInterceptor and an
 * AccessTokenAuthenticator from their providers and passes both to the module. Unlike the Einstein
 * variant, it takes no Application, so the module's client method receives only these two
 * arguments.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory implements Factory<OkHttpClient> {
  private final KeyCardModule module;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory(KeyCardModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * The interceptor is resolved before the authenticator, on every call.
   */
  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$3_usermanagement_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory create(
      KeyCardModule module, Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  /**
   * Throws a NullPointerException if the module returns a null client, so no dependent receives a
   * null.
   */
  public static OkHttpClient provideOkhttpClient$3_usermanagement_release(KeyCardModule instance,
      AccessTokenInterceptor interceptor, AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_usermanagement_release(interceptor, authenticator));
  }
}
