/*
 * Builds the main settings Retrofit from a Retrofit.Builder, a finished OkHttpClient and a
 * ConfigProvider. get() resolves them in that order and passes them to the module's
 * provideRetrofit method; a null result raises a NullPointerException. The OkHttpClient input is
 * what separates this factory from the private Retrofit factory, which receives only a client
 * builder.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final SettingsManagerModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Resolved once per get(), so each Retrofit is built around whatever client this provider
   * returns at that moment.
   */
  private final Provider<OkHttpClient> okhttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public SettingsManagerModule_ProvideRetrofitFactory(SettingsManagerModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okhttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, retrofitBuilderProvider.get(), okhttpClientProvider.get(), configProvider.get());
  }

  public static SettingsManagerModule_ProvideRetrofitFactory create(SettingsManagerModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okhttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new SettingsManagerModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, okhttpClientProvider, configProvider);
  }

  /**
   * The second parameter is named like a builder but is typed OkHttpClient, so a finished client
   * is what reaches the module.
   */
  public static Retrofit provideRetrofit(SettingsManagerModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient okhttpClientBuilder,
      ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder, okhttpClientBuilder, configProvider));
  }
}
