/*
 * Supplies a Retrofit for Dagger from PFManagerModule. get reads an OkHttpClient and a
 * ConfigProvider from their Providers on each call and passes both to the static provideRetrofit.
 * That method calls the module's provideRetrofit and throws NullPointerException if it returns
 * null. How the client and config shape the Retrofit is left to the module.
 */
package com.android.mcafee.activation.productfeature.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PFManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PFManagerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public PFManagerModule_ProvideRetrofitFactory(PFManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched first and the config second, matching the module method's parameter
    // order.
    return provideRetrofit(module, okHttpClientProvider.get(), configProvider.get());
  }

  public static PFManagerModule_ProvideRetrofitFactory create(PFManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new PFManagerModule_ProvideRetrofitFactory(module, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(PFManagerModule instance, OkHttpClient okHttpClient,
      ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, configProvider));
  }
}
