/*
 * Supplies a Retrofit instance by handing a Gson object, an OkHttpClient and a ConfigProvider to
 * the module's provideRetrofit method. The three inputs come from separate providers, while the
 * module is held as a plain reference. get pulls all three in argument order and delegates to the
 * static provideRetrofit, which wraps the module call in a null check.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger;

import com.android.mcafee.ngm.msging.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final GetCardDetailLinkServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  public GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory(
      GetCardDetailLinkServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProviderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProviderProvider = configProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Every call asks all three providers again, so a new client or configuration reaches the
    // module only if those providers return one. This factory caches nothing.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProviderProvider.get());
  }

  public static GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory create(
      GetCardDetailLinkServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProviderProvider) {
    return new GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProviderProvider);
  }

  public static Retrofit provideRetrofit(GetCardDetailLinkServiceImplModule instance, Gson _gson,
      OkHttpClient _okHttpClient, ConfigProvider _configProvider) {
    // A null Retrofit from the module ends here as a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(_gson, _okHttpClient, _configProvider));
  }
}
