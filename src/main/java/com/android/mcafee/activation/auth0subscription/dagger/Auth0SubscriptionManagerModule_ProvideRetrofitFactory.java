/*
 * Creates a Retrofit instance from a Gson, an OkHttpClient and a ConfigProvider via the module's
 * provideRetrofit method. The three dependencies are pulled from their providers each time get()
 * runs, and the module is called anew with them. No instance is kept, so repeated get() calls
 * yield whatever the module returns each time.
 */
package com.android.mcafee.activation.auth0subscription.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class Auth0SubscriptionManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Auth0SubscriptionManagerModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  /**
   * Holds the providers unopened; no dependency is created until get().
   */
  public Auth0SubscriptionManagerModule_ProvideRetrofitFactory(
      Auth0SubscriptionManagerModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: Gson, then OkHttpClient, then ConfigProvider. An
    // exception from an earlier provider stops the later ones and skips provideRetrofit.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static Auth0SubscriptionManagerModule_ProvideRetrofitFactory create(
      Auth0SubscriptionManagerModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new Auth0SubscriptionManagerModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(Auth0SubscriptionManagerModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // A null Retrofit from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
