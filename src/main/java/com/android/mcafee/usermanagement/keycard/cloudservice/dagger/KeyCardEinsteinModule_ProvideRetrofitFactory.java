/*
 * Supplies the Retrofit used by the KeyCardEinstein API factory. It combines a Gson, an
 * OkHttpClient and an ExternalDataProvider from their providers and hands them to
 * KeyCardEinsteinModule.provideRetrofit. The chain runs from the Gson and client factories through
 * this one into getKeyCardEinsteinApi.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.android.mcafee.usermanagement.providers.ExternalDataProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class KeyCardEinsteinModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final KeyCardEinsteinModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Despite its name, this field is a Provider that yields the ExternalDataProvider, which the
   * module receives alongside the Gson and the client.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  public KeyCardEinsteinModule_ProvideRetrofitFactory(KeyCardEinsteinModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.externalDataProvider = externalDataProvider;
  }

  /**
   * Each call resolves gson, then the client, then the external data provider, and builds the
   * Retrofit through the module again.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), externalDataProvider.get());
  }

  public static KeyCardEinsteinModule_ProvideRetrofitFactory create(KeyCardEinsteinModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new KeyCardEinsteinModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, externalDataProvider);
  }

  /**
   * A null Retrofit from the module becomes a NullPointerException here.
   */
  public static Retrofit provideRetrofit(KeyCardEinsteinModule instance, Gson gson,
      OkHttpClient okHttpClient, ExternalDataProvider externalDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, externalDataProvider));
  }
}
