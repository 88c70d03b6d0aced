/*
 * Creates a Retrofit through EinsteinModule.provideRetrofit from a Retrofit.Builder, an
 * OkHttpClient and an ExternalDependencyProvider. The constructor and create only store the module
 * and the three providers. get() resolves them and passes the values to the static
 * provideRetrofit, which delegates and null-checks the result. It mirrors
 * EinsteinModule_ProvideOTPRetrofitFactory except for the third input and the module method it
 * calls.
 */
package com.zenrivio.dws.dagger;

import com.zenrivio.dws.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EinsteinModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EinsteinModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public EinsteinModule_ProvideRetrofitFactory(EinsteinModule module,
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
    // The builder, client and external dependency provider are resolved in this order on every
    // call, before the module method runs.
    return provideRetrofit(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), externalDependencyProviderProvider.get());
  }

  public static EinsteinModule_ProvideRetrofitFactory create(EinsteinModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new EinsteinModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider, externalDependencyProviderProvider);
  }

  public static Retrofit provideRetrofit(EinsteinModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient, ExternalDependencyProvider externalDependencyProvider) {
    // A null Retrofit from the module is turned into a NullPointerException, so dependents such as
    // the API factories never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder, okHttpClient, externalDependencyProvider));
  }
}
