/*
 * Supplies the Retrofit instance that ProtectionScoreServiceImplModule assembles from a Gson, an
 * OkHttpClient and a ConfigProvider, the same types returned by the JSON, OkHttp and
 * config-provider factories in these packages. Each get call pulls one of each from its provider
 * and hands them, with the module, to the static provideRetrofit. That method can also be called
 * directly with ready-made objects.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger;

import com.android.mcafee.pscore.msging.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ProtectionScoreServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ProtectionScoreServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ConfigProvider> configProvider;

  public ProtectionScoreServiceImplModule_ProvideRetrofitFactory(
      ProtectionScoreServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Provider order matters only for side effects and failures. Gson is resolved first, then the
    // client, then the config, following Java's left-to-right argument evaluation.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static ProtectionScoreServiceImplModule_ProvideRetrofitFactory create(
      ProtectionScoreServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ConfigProvider> configProvider) {
    return new ProtectionScoreServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(ProtectionScoreServiceImplModule instance, Gson gson,
      OkHttpClient client, ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, configProvider));
  }
}
