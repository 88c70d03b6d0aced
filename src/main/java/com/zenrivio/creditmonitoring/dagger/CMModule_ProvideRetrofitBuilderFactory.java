/*
 * Makes a Retrofit.Builder from a Gson through the module's provideRetrofitBuilder(gson). The
 * BureauModule builder factory needs no input, but this module's builder takes a Gson. The Gson is
 * fetched on every get().
 */
package com.zenrivio.creditmonitoring.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CMModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final CMModule module;

  private final Provider<Gson> gsonProvider;

  public CMModule_ProvideRetrofitBuilderFactory(CMModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, gsonProvider.get());
  }

  public static CMModule_ProvideRetrofitBuilderFactory create(CMModule module,
      Provider<Gson> gsonProvider) {
    return new CMModule_ProvideRetrofitBuilderFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(CMModule instance, Gson gson) {
    // Static entry point for callers that already hold a Gson; a null builder from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }
}
