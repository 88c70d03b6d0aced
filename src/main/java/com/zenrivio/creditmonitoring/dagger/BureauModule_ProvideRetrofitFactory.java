/*
 * Assembles a Retrofit by passing a Retrofit.Builder, an OkHttpClient.Builder and an
 * ExternalDependencyProvider to the module's provideRetrofit. Each input comes from its own
 * provider, so get() pulls all three, and the static provideRetrofit calls the module and applies
 * the null check. The client arrives here as a builder, not a built client, so the module method
 * receives it unbuilt.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BureauModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final BureauModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Yields a builder, not a finished OkHttpClient; any building is left to the module's
   * provideRetrofit.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public BureauModule_ProvideRetrofitFactory(BureauModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right on every call: the Retrofit builder, then the client
    // builder, then the dependency provider.
    return provideRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), externalDependencyProviderProvider.get());
  }

  public static BureauModule_ProvideRetrofitFactory create(BureauModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new BureauModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider, externalDependencyProviderProvider);
  }

  public static Retrofit provideRetrofit(BureauModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder,
      ExternalDependencyProvider externalDependencyProvider) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder, okHttpClientBuilder, externalDependencyProvider));
  }
}
