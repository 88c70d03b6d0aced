/*
 * Supplies the Retrofit for the features-metadata side from a Gson, an OkHttpClient and an
 * ExternalDataProvider, which the module's provideRetrofit combines. get() resolves all three
 * providers at call time and delegates to the static helper. When the module returns null, the
 * helper throws a NullPointerException instead of letting a null Retrofit enter the graph.
 */
package com.android.mcafee.activation.featuresmetadata.dagger;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class FeaturesMetadataSyncModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final FeaturesMetadataSyncModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Although named dataProvider, this field supplies an ExternalDataProvider. The EULA Retrofit
   * factory takes a ConfigProvider in the same parameter slot.
   */
  private final Provider<ExternalDataProvider> dataProvider;

  public FeaturesMetadataSyncModule_ProvideRetrofitFactory(FeaturesMetadataSyncModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ExternalDataProvider> dataProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved here, so any work its binding does happens during this call.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), dataProvider.get());
  }

  public static FeaturesMetadataSyncModule_ProvideRetrofitFactory create(
      FeaturesMetadataSyncModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ExternalDataProvider> dataProvider) {
    return new FeaturesMetadataSyncModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, dataProvider);
  }

  public static Retrofit provideRetrofit(FeaturesMetadataSyncModule instance, Gson gson,
      OkHttpClient okhttpClient, ExternalDataProvider dataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okhttpClient, dataProvider));
  }
}
