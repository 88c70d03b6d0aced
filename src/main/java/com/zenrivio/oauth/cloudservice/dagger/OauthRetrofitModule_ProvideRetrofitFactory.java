/*
 * Supplies a Retrofit by combining a Gson, an OkHttpClient and an OauthConfigProvider, all pulled
 * from providers, in the module's provideRetrofit method. Retrofit is the input that
 * AuthTokenServiceModule_GetAuthTokenApiFactory hands to its module to obtain an AuthTokenApi, so
 * this factory sits between the serializer and HTTP client on one side and the token API on the
 * other.
 */
package com.zenrivio.oauth.cloudservice.dagger;

import com.google.gson.Gson;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class OauthRetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final OauthRetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<OauthConfigProvider> configProvider;

  public OauthRetrofitModule_ProvideRetrofitFactory(OauthRetrofitModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OauthConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are resolved in parameter order, gson, client, then config, on every call;
    // nothing is held between calls besides the providers themselves.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static OauthRetrofitModule_ProvideRetrofitFactory create(OauthRetrofitModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OauthConfigProvider> configProvider) {
    return new OauthRetrofitModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(OauthRetrofitModule instance,
      Gson gson,
      OkHttpClient client,
      OauthConfigProvider provider) {
    // Converts a null Retrofit from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, provider));
  }
}
