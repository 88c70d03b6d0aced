/*
 * Supplies a Retrofit instance by resolving Gson, an OkHttpClient and an
 * ExternalDependencyProvider and passing them to the module's provideRetrofit. The providers are
 * asked in argument order on each get(), so the client is obtained before Retrofit is assembled. A
 * null Retrofit from the module is turned into an exception rather than returned.
 */
package com.zenrivio.pdc.dagger;

import com.google.gson.Gson;
import com.zenrivio.pdc.impl.provider.ExternalDependencyProvider;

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
public final class PDCManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PDCManagerModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  public PDCManagerModule_ProvideRetrofitFactory(PDCManagerModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  // Nothing is cached here. Any reuse of the Gson, client or Retrofit instance comes from the
  // scoping of the providers passed in.
  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), externalDependencyProvider.get());
  }

  public static PDCManagerModule_ProvideRetrofitFactory create(PDCManagerModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    return new PDCManagerModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, externalDependencyProvider);
  }

  // Static entry point that takes already resolved arguments. It throws a NullPointerException
  // instead of returning null when the module yields no Retrofit.
  public static Retrofit provideRetrofit(PDCManagerModule instance, Gson gson, OkHttpClient client,
      ExternalDependencyProvider externalDependencyProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, externalDependencyProvider));
  }
}
