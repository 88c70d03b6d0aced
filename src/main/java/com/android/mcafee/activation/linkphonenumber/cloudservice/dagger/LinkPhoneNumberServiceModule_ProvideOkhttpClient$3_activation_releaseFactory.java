/*
 * Supplies an OkHttpClient binding by handing a KeyCardAccessTokenInterceptor and an
 * AccessTokenAuthenticatorWithoutBearer to the module method
 * provideOkhttpClient$3_activation_release. get resolves both providers and passes them, with the
 * module, to a static helper of the same name, which calls the module and rejects a null client.
 * The factory stores only the module and the two providers, never a built client.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer;
import com.zenrivio.oauth.interceptor.KeyCardAccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class LinkPhoneNumberServiceModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<KeyCardAccessTokenInterceptor> interceptorProvider;

  /**
   * The authenticator comes from its own provider and is fetched per get call, separately from the
   * interceptor.
   */
  private final Provider<AccessTokenAuthenticatorWithoutBearer> authenticatorProvider;

  public LinkPhoneNumberServiceModule_ProvideOkhttpClient$3_activation_releaseFactory(
      LinkPhoneNumberServiceModule module,
      Provider<KeyCardAccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticatorWithoutBearer> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the interceptor provider is asked before the
    // authenticator provider on each call.
    return provideOkhttpClient$3_activation_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static LinkPhoneNumberServiceModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      LinkPhoneNumberServiceModule module,
      Provider<KeyCardAccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticatorWithoutBearer> authenticatorProvider) {
    return new LinkPhoneNumberServiceModule_ProvideOkhttpClient$3_activation_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      LinkPhoneNumberServiceModule instance, KeyCardAccessTokenInterceptor interceptor,
      AccessTokenAuthenticatorWithoutBearer authenticator) {
    // A null client from the module becomes a NullPointerException here, so it never reaches the
    // code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(interceptor, authenticator));
  }
}
