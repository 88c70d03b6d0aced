/*
 * Supplies the Retrofit produced by RetrofitModule.provideRetrofit from a Gson, an OkHttpClient
 * and a ConfigProvider. Construction only stores the module and the three providers. Each get()
 * reads every provider once, in the order gson, client, config, then calls the static provide
 * method. That method wraps the module call in checkNotNullFromProvides, turning a null Retrofit
 * into a NullPointerException.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Every call repeats the provider lookups and the module call, so two get() calls can yield
    // two distinct Retrofit objects unless the providers or the module reuse instances.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
