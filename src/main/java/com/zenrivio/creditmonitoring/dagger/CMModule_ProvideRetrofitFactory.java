/*
 * Assembles a Retrofit by passing a Retrofit.Builder, a finished OkHttpClient and an
 * ExternalDependencyProvider to the module's provideRetrofit. It differs from
 * BureauModule_ProvideRetrofitFactory only in taking a built OkHttpClient rather than a builder.
 * get() resolves all three providers again on each call and delegates to the static
 * provideRetrofit, which adds the null check.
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
public final class CMModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final CMModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * A built client rather than a builder, so the module method receives it ready-made.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public CMModule_ProvideRetrofitFactory(CMModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution order is the Retrofit builder, then the client, then the dependency provider, and
    // each call repeats it.
    return provideRetrofit(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), externalDependencyProviderProvider.get());
  }

  public static CMModule_ProvideRetrofitFactory create(CMModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new CMModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider, externalDependencyProviderProvider);
  }

  public static Retrofit provideRetrofit(CMModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient, ExternalDependencyProvider externalDependencyProvider) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder, okHttpClient, externalDependencyProvider));
  }
}
