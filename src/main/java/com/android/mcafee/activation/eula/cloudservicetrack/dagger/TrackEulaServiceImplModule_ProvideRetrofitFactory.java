/*
 * Supplies the Retrofit for the EULA-tracking side by combining a Gson, an OkHttpClient and a
 * ConfigProvider in the module's provideRetrofit. get() resolves the three providers at call time
 * and delegates to the static helper. Callers that already have these arguments can also use the
 * helper to build a Retrofit without a factory instance. A null from the module surfaces as a
 * NullPointerException instead of a null binding.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class TrackEulaServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final TrackEulaServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Unlike the features-metadata Retrofit factory, this one takes a ConfigProvider rather than an
   * ExternalDataProvider.
   */
  private final Provider<ConfigProvider> configProvider;

  public TrackEulaServiceImplModule_ProvideRetrofitFactory(TrackEulaServiceImplModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // The argument order must match provideRetrofit's parameters: gson, then client, then config.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static TrackEulaServiceImplModule_ProvideRetrofitFactory create(
      TrackEulaServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new TrackEulaServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(TrackEulaServiceImplModule instance, Gson gson,
      OkHttpClient okhttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okhttpClient, configProvider));
  }
}
