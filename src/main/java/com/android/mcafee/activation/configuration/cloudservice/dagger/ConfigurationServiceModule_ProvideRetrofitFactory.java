/*
 * Assembles the Retrofit by handing a Gson, an OkHttpClient and a ConfigProvider, each taken from
 * its own provider, to ConfigurationServiceModule.provideRetrofit. The constructor and create only
 * keep the module and the providers. get resolves all three and delegates to the static
 * provideRetrofit, which rejects a null result.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ConfigurationServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ConfigurationServiceModule configurationServiceModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The ConfigProvider is passed last to the module method, after the Gson and the OkHttpClient.
   */
  private final Provider<ConfigProvider> configProviderProvider;

  public ConfigurationServiceModule_ProvideRetrofitFactory(
      ConfigurationServiceModule configurationServiceModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    this.configurationServiceModule = configurationServiceModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProviderProvider = configProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved in argument order: Gson, then OkHttpClient, then ConfigProvider. An
    // exception from an earlier provider means the later ones are never asked.
    return provideRetrofit(configurationServiceModule, gsonProvider.get(), okHttpClientProvider.get(), configProviderProvider.get());
  }

  public static ConfigurationServiceModule_ProvideRetrofitFactory create(
      ConfigurationServiceModule configurationServiceModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    return new ConfigurationServiceModule_ProvideRetrofitFactory(configurationServiceModule, gsonProvider, okHttpClientProvider, configProviderProvider);
  }

  public static Retrofit provideRetrofit(ConfigurationServiceModule configurationServiceModule,
      Gson gson, OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(configurationServiceModule.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
