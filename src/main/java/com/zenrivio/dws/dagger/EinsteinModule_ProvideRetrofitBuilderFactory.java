/*
 * Supplies a Retrofit.Builder from EinsteinModule.provideRetrofitBuilder, given a Gson from the
 * stored provider. get() resolves the Gson and passes it to the static provideRetrofitBuilder,
 * which delegates and rejects a null result.
 */
package com.zenrivio.dws.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EinsteinModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final EinsteinModule module;

  private final Provider<Gson> gsonProvider;

  public EinsteinModule_ProvideRetrofitBuilderFactory(EinsteinModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The Gson is fetched anew on each call, so the builder receives whatever the Gson provider
    // currently yields.
    return provideRetrofitBuilder(module, gsonProvider.get());
  }

  public static EinsteinModule_ProvideRetrofitBuilderFactory create(EinsteinModule module,
      Provider<Gson> gsonProvider) {
    return new EinsteinModule_ProvideRetrofitBuilderFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(EinsteinModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }
}
