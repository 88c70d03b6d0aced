/*
 * Turns a Retrofit into a CreditMonitoringApi through the module's getCreditMonitoringApi. It has
 * the same shape as the bureau API factory but is bound to this module. The Retrofit is fetched
 * from its provider on each get() and never stored.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CMModule_GetCreditMonitoringApiFactory implements Factory<CreditMonitoringApi> {
  private final CMModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CMModule_GetCreditMonitoringApiFactory(CMModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreditMonitoringApi get() {
    return getCreditMonitoringApi(module, retrofitProvider.get());
  }

  public static CMModule_GetCreditMonitoringApiFactory create(CMModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CMModule_GetCreditMonitoringApiFactory(module, retrofitProvider);
  }

  public static CreditMonitoringApi getCreditMonitoringApi(CMModule instance, Retrofit retrofit) {
    // Static entry point for callers that already hold a Retrofit; a null result from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getCreditMonitoringApi(retrofit));
  }
}
