/*
 * Creates the scan API interface for a Dagger graph from a Retrofit instance. get fetches Retrofit
 * on each call and passes it, with the module, to the static helper. The helper checks the
 * module's result for null.
 */
package com.zenrivio.pdc.dagger;

import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPDCScanEinsteinApiFactory implements Factory<PDCScanApi> {
  private final PDCManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PDCManagerModule_GetPDCScanEinsteinApiFactory(PDCManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PDCScanApi get() {
    return getPDCScanEinsteinApi(module, retrofitProvider.get());
  }

  public static PDCManagerModule_GetPDCScanEinsteinApiFactory create(PDCManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PDCManagerModule_GetPDCScanEinsteinApiFactory(module, retrofitProvider);
  }

  public static PDCScanApi getPDCScanEinsteinApi(PDCManagerModule instance,
      Retrofit retrofit) {
    // Null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getPDCScanEinsteinApi(retrofit));
  }
}
