/*
 * Supplies a BureauAPI by taking a Retrofit from its provider and passing it to the module's
 * getBureauApi, rejecting a null result. The factory keeps no result, so every get() asks the
 * Retrofit provider again and calls the module again.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.cloudservice.BureauAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BureauModule_GetBureauApiFactory implements Factory<BureauAPI> {
  private final BureauModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BureauModule_GetBureauApiFactory(BureauModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BureauAPI get() {
    // The Retrofit is resolved only when get() runs, not when the factory is built.
    return getBureauApi(module, retrofitProvider.get());
  }

  public static BureauModule_GetBureauApiFactory create(BureauModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BureauModule_GetBureauApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so a caller that already holds a Retrofit can use it without a factory instance;
   * throws if the module returns null.
   */
  public static BureauAPI getBureauApi(BureauModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getBureauApi(retrofit));
  }
}
