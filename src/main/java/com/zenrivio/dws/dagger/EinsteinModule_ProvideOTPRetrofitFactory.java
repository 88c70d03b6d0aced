/*
 * Creates a Retrofit through EinsteinModule.provideOTPRetrofit from a Retrofit.Builder, an
 * OkHttpClient and a ConfigManager. It differs from EinsteinModule_ProvideRetrofitFactory in its
 * third input, a ConfigManager instead of an ExternalDependencyProvider, and in the module method
 * it calls. Which of the two Retrofit values reaches a given consumer is decided where the
 * factories are created. get() resolves the three inputs and passes them to the static
 * provideOTPRetrofit.
 */
package com.zenrivio.dws.dagger;

import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EinsteinModule_ProvideOTPRetrofitFactory implements Factory<Retrofit> {
  private final EinsteinModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public EinsteinModule_ProvideOTPRetrofitFactory(EinsteinModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public Retrofit get() {
    // The builder, client and config manager are fetched in this order, left to right, before the
    // module method runs.
    return provideOTPRetrofit(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), configManagerProvider.get());
  }

  public static EinsteinModule_ProvideOTPRetrofitFactory create(EinsteinModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigManager> configManagerProvider) {
    return new EinsteinModule_ProvideOTPRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider, configManagerProvider);
  }

  public static Retrofit provideOTPRetrofit(EinsteinModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient, ConfigManager configManager) {
    // The module's Retrofit is null-checked, so a null result surfaces as a NullPointerException
    // at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideOTPRetrofit(retrofitBuilder, okHttpClient, configManager));
  }
}
