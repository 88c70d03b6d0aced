/*
 * Builds an EinsteinApi by passing a Retrofit from the stored provider to
 * EinsteinModule.getEinsteinApi. get() resolves the Retrofit first and then calls the static
 * getEinsteinApi, which works on its own with a ready Retrofit. A null result from the module
 * becomes a NullPointerException.
 */
package com.zenrivio.dws.dagger;

import com.zenrivio.dws.einstein.cloudservice.EinsteinApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EinsteinModule_GetEinsteinApiFactory implements Factory<EinsteinApi> {
  private final EinsteinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EinsteinModule_GetEinsteinApiFactory(EinsteinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EinsteinApi get() {
    // A Retrofit is requested on each call. Whether it is the same object each time depends on the
    // provider passed to create.
    return getEinsteinApi(module, retrofitProvider.get());
  }

  public static EinsteinModule_GetEinsteinApiFactory create(EinsteinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EinsteinModule_GetEinsteinApiFactory(module, retrofitProvider);
  }

  public static EinsteinApi getEinsteinApi(EinsteinModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getEinsteinApi(retrofit));
  }
}
