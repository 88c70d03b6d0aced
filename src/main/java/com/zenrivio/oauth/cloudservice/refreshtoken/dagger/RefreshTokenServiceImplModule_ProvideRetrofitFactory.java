/*
 * Supplies the Retrofit instance by passing a Gson, an OkHttpClient and an OauthConfigProvider to
 * the module's provideRetrofit method. get() resolves the three providers and hands them, together
 * with the module, to the static provideRetrofit. That method forwards to the module and rejects a
 * null result.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.google.gson.Gson;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RefreshTokenServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Although the name lacks the usual Provider suffix, this field is still a Provider. get() calls
   * get() on it to obtain the config object.
   */
  private final Provider<OauthConfigProvider> oauthConfigProvider;

  public RefreshTokenServiceImplModule_ProvideRetrofitFactory(
      RefreshTokenServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.oauthConfigProvider = oauthConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved in argument order: Gson, then the client, then the config. If an
    // earlier provider throws, the later ones are never asked.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), oauthConfigProvider.get());
  }

  public static RefreshTokenServiceImplModule_ProvideRetrofitFactory create(
      RefreshTokenServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    return new RefreshTokenServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, oauthConfigProvider);
  }

  public static Retrofit provideRetrofit(RefreshTokenServiceImplModule instance, Gson gson,
      OkHttpClient okHttpClient, OauthConfigProvider oauthConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, oauthConfigProvider));
  }
}
