/*
 * Supplies a Retrofit.Builder straight from the module's provideRetrofitBuilder, which takes no
 * arguments. get() keeps nothing, so it calls the module on every use.
 */
package com.zenrivio.creditmonitoring.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BureauModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final BureauModule module;

  public BureauModule_ProvideRetrofitBuilderFactory(BureauModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }

  public static BureauModule_ProvideRetrofitBuilderFactory create(BureauModule module) {
    return new BureauModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(BureauModule instance) {
    // Rejects a null builder with a NullPointerException before it can reach a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder());
  }
}
