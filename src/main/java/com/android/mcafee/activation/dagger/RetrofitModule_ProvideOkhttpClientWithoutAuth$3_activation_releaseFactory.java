/*
 * Supplies an OkHttpClient built by RetrofitModule's no-argument client method, with the module as
 * the only dependency. get() forwards the stored module to the static provide method, which calls
 * the module and throws a NullPointerException on a null result.
 */
package com.android.mcafee.activation.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory(
      RetrofitModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached in this factory: each get() asks the module for a client again.
    return provideOkhttpClientWithoutAuth$3_activation_release(module);
  }

  public static RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory create(
      RetrofitModule module) {
    return new RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory(module);
  }

  public static OkHttpClient provideOkhttpClientWithoutAuth$3_activation_release(
      RetrofitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClientWithoutAuth$3_activation_release());
  }
}
