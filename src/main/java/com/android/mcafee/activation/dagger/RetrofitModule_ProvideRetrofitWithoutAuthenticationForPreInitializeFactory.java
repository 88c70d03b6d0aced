/*
 * Supplies the Retrofit returned by
 * RetrofitModule.provideRetrofitWithoutAuthenticationForPreInitialize, taking a Gson, an
 * OkHttpClient and a ConfigProvider from providers. The constructor and create() store references
 * only. get() resolves the three providers in declaration order, and the static provide method
 * calls the module and rejects a null result. How this Retrofit differs from the others is decided
 * inside the module, not here.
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
public final class RetrofitModule_ProvideRetrofitWithoutAuthenticationForPreInitializeFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public RetrofitModule_ProvideRetrofitWithoutAuthenticationForPreInitializeFactory(
      RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Provider lookups happen when get() is called, so an exception from any provider surfaces
    // from this call rather than from create().
    return provideRetrofitWithoutAuthenticationForPreInitialize(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitWithoutAuthenticationForPreInitializeFactory create(
      RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new RetrofitModule_ProvideRetrofitWithoutAuthenticationForPreInitializeFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofitWithoutAuthenticationForPreInitialize(RetrofitModule instance,
      Gson gson, OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // places that receive the Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithoutAuthenticationForPreInitialize(gson, okHttpClient, configProvider));
  }
}
