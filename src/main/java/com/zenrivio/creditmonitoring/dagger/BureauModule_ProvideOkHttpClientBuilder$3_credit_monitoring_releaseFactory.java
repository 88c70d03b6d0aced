/*
 * Hands out an OkHttpClient.Builder from the module's
 * provideOkHttpClientBuilder$3_credit_monitoring_release. That method takes no inputs, so the
 * factory needs only the module. Each get() calls the module again, and whether that yields a new
 * builder is up to the module.
 */
package com.zenrivio.creditmonitoring.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory implements Factory<OkHttpClient.Builder> {
  private final BureauModule module;

  public BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory(
      BureauModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder$3_credit_monitoring_release(module);
  }

  public static BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory create(
      BureauModule module) {
    return new BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder$3_credit_monitoring_release(
      BureauModule instance) {
    // A null from the module becomes a NullPointerException here, rather than a null builder
    // further on.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder$3_credit_monitoring_release());
  }
}
