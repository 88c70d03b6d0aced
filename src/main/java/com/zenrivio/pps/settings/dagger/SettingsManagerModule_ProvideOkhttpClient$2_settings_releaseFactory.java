/*
 * Builds the authenticated OkHttpClient for settings calls. get() resolves an
 * AccessTokenInterceptor, an AccessTokenAuthenticator and an OkHttpClient.Builder, then the module
 * combines them into a finished client, which is null-checked before it is returned. The Retrofit
 * factory in this package takes an OkHttpClient provider, so this client can back that Retrofit.
 * The private Retrofit factory takes a bare builder instead.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory implements Factory<OkHttpClient> {
  private final SettingsManagerModule module;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  /**
   * Arrives unbuilt; the finished client only comes out of the module call.
   */
  private final Provider<OkHttpClient.Builder> okhttpClientBuilderProvider;

  public SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory(
      SettingsManagerModule module,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<OkHttpClient.Builder> okhttpClientBuilderProvider) {
    this.module = module;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.okhttpClientBuilderProvider = okhttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor, then the authenticator, then the builder are resolved in that order, each
    // once per get().
    return provideOkhttpClient$2_settings_release(module, accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), okhttpClientBuilderProvider.get());
  }

  public static SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory create(
      SettingsManagerModule module,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<OkHttpClient.Builder> okhttpClientBuilderProvider) {
    return new SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory(module, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider, okhttpClientBuilderProvider);
  }

  /**
   * The module's result is returned only if it is non-null; otherwise a NullPointerException is
   * thrown.
   */
  public static OkHttpClient provideOkhttpClient$2_settings_release(SettingsManagerModule instance,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator,
      OkHttpClient.Builder okhttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$2_settings_release(accessTokenInterceptor, accessTokenAuthenticator, okhttpClientBuilder));
  }
}
