/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitEinstein, feeding it a Gson, an
 * OkHttpClient and a ConfigProvider taken from three providers. The constructor and create() only
 * store the module and the providers. get() resolves all three providers in parameter order and
 * forwards them, with the module, to the static provide method. That static method can also be
 * called directly with ready-made values, and it fails with a NullPointerException when the module
 * returns null.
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
public final class RetrofitModule_ProvideRetrofitEinsteinFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public RetrofitModule_ProvideRetrofitEinsteinFactory(RetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Which OkHttpClient arrives here depends on the provider passed to create(); this class does
    // not choose which client the Retrofit gets.
    return provideRetrofitEinstein(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitEinsteinFactory create(RetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    return new RetrofitModule_ProvideRetrofitEinsteinFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofitEinstein(RetrofitModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitEinstein(gson, okHttpClient, configProvider));
  }
}
