/*
 * Supplies the Retrofit that KeyCardModule_GetKeyCardApiFactory consumes. It gathers a Gson, an
 * OkHttpClient and a ConfigProvider from their providers and passes them to
 * KeyCardModule.provideRetrofit. This factory takes a ConfigProvider where the Einstein version
 * takes an ExternalDataProvider.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.android.mcafee.usermanagement.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class KeyCardModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final KeyCardModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Despite its name, this field is a Provider that yields the ConfigProvider, not the
   * ConfigProvider itself.
   */
  private final Provider<ConfigProvider> configProvider;

  public KeyCardModule_ProvideRetrofitFactory(KeyCardModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  /**
   * Resolves gson, then the client, then the config provider, and asks the module for a Retrofit
   * again on every call.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static KeyCardModule_ProvideRetrofitFactory create(KeyCardModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    return new KeyCardModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  /**
   * A null Retrofit from the module is turned into a NullPointerException here.
   */
  public static Retrofit provideRetrofit(KeyCardModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
