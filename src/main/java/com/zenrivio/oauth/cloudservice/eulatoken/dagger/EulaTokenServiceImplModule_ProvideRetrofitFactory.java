/*
 * Supplies a Retrofit for the EULA module from a Gson, an OkHttpClient and an OauthConfigProvider,
 * handed to the module's provideRetrofit method. Its inputs match those of
 * OauthRetrofitModule_ProvideRetrofitFactory, including the OauthConfigProvider type, but it calls
 * EulaTokenServiceImplModule instead. Its Retrofit output is the input type that
 * EulaTokenServiceImplModule_ProvideEulaTokenApiFactory passes on to build an EulaTokenApi.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger;

import com.google.gson.Gson;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaTokenServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EulaTokenServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<OauthConfigProvider> configProvider;

  public EulaTokenServiceImplModule_ProvideRetrofitFactory(EulaTokenServiceImplModule module,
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
    // Resolves gson, client and config in that order on every call, then delegates to the static
    // helper.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static EulaTokenServiceImplModule_ProvideRetrofitFactory create(
      EulaTokenServiceImplModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OauthConfigProvider> configProvider) {
    return new EulaTokenServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(EulaTokenServiceImplModule instance,
      Gson gson,
      OkHttpClient client,
      OauthConfigProvider provider) {
    // Turns a null Retrofit from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, provider));
  }
}
