/*
 * Produces the Retrofit instance for the EULA link service from a Gson, an OkHttpClient and a
 * ConfigProvider, each resolved from its provider in that order when get() runs. The static
 * provideRetrofit passes them, with the module, to the module's method of the same name and
 * null-checks the result. It has the same shape as the context service's Retrofit factory but is
 * bound to EulaGetLinkServiceImplModule, so the two services can each have their own Retrofit
 * setup.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaGetLinkServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EulaGetLinkServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public EulaGetLinkServiceImplModule_ProvideRetrofitFactory(EulaGetLinkServiceImplModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static EulaGetLinkServiceImplModule_ProvideRetrofitFactory create(
      EulaGetLinkServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new EulaGetLinkServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(EulaGetLinkServiceImplModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // A null Retrofit from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
