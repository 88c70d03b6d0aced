/*
 * Supplies the OkHttpClient by passing an AccessTokenInterceptor from a provider to
 * ConfigurationServiceModule.provideOkhttpClient$3_activation_release. The dollar sign and suffix
 * are part of the Java names of both the method and this class, and must be written exactly as
 * shown when calling them.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger;

import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final ConfigurationServiceModule configurationServiceModule;

  /**
   * The interceptor is resolved only when get runs, not when this factory is built.
   */
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  public ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory(
      ConfigurationServiceModule configurationServiceModule,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    this.configurationServiceModule = configurationServiceModule;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches the interceptor again and lets the module build the client; no client is
    // cached here.
    return provideOkhttpClient$3_activation_release(configurationServiceModule, accessTokenInterceptorProvider.get());
  }

  public static ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      ConfigurationServiceModule configurationServiceModule,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    return new ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory(configurationServiceModule, accessTokenInterceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      ConfigurationServiceModule configurationServiceModule,
      AccessTokenInterceptor accessTokenInterceptor) {
    // A null client from the module raises NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(configurationServiceModule.provideOkhttpClient$3_activation_release(accessTokenInterceptor));
  }
}
