/*
 * Assembles a Retrofit from a Gson, an OkHttpClient and a ConfigProvider through
 * VPNManagerUIModule.provideFilterPodRetrofit. Its Retrofit type matches what
 * VPNManagerUIModule_GetFilterPodApiApiFactory consumes. The chain in this package therefore runs
 * from Gson, client and config to Retrofit and then to FilterPodApi. Two factories here produce
 * OkHttpClient, so the provider the component passes in decides which client the Retrofit is built
 * on.
 */
package com.zenrivio.vpn.dagger;

import com.google.gson.Gson;
import com.zenrivio.vpn.provider.ConfigProvider;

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
public final class VPNManagerUIModule_ProvideFilterPodRetrofitFactory implements Factory<Retrofit> {
  private final VPNManagerUIModule module;

  private final Provider<Gson> gsonProvider;

  // Typed only as OkHttpClient. The binding the component supplies decides whether this client has
  // the access-token interceptor and authenticator.
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  public VPNManagerUIModule_ProvideFilterPodRetrofitFactory(VPNManagerUIModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProviderProvider = configProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are asked left to right: Gson, then OkHttpClient, then ConfigProvider. A new
    // Retrofit is requested from the module on every get().
    return provideFilterPodRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProviderProvider.get());
  }

  public static VPNManagerUIModule_ProvideFilterPodRetrofitFactory create(VPNManagerUIModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    return new VPNManagerUIModule_ProvideFilterPodRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProviderProvider);
  }

  public static Retrofit provideFilterPodRetrofit(VPNManagerUIModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPodRetrofit(gson, okHttpClient, configProvider));
  }
}
