/*
 * Supplies the Retrofit returned by RetrofitModule.provideRetrofitWithoutAuthentication, wiring in
 * a Gson, an OkHttpClient and a ConfigProvider. The factory keeps the module and the three
 * providers from construction. get() resolves the providers left to right and hands the values,
 * with the module, to the static provide method. The static method can be used on its own when the
 * dependencies are already at hand, and it raises a NullPointerException when the module yields
 * null.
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
public final class RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory(RetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient comes from whatever provider was passed to create(); nothing here checks
    // how that client is configured, so pairing the right client with this Retrofit depends on
    // that binding.
    return provideRetrofitWithoutAuthentication(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory create(
      RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofitWithoutAuthentication(RetrofitModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithoutAuthentication(gson, okHttpClient, configProvider));
  }
}
