/*
 * Supplies a DWMReSendOTPApi built by EinsteinModule.provideDWMReSendOTPApi from a Retrofit. get()
 * fetches the Retrofit from the stored provider and hands it to the static provideDWMReSendOTPApi,
 * which delegates and rejects a null result.
 */
package com.zenrivio.dws.dagger;

import com.zenrivio.dws.einstein.cloudservice.DWMReSendOTPApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EinsteinModule_ProvideDWMReSendOTPApiFactory implements Factory<DWMReSendOTPApi> {
  private final EinsteinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EinsteinModule_ProvideDWMReSendOTPApiFactory(EinsteinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DWMReSendOTPApi get() {
    // The Retrofit used is whichever one the provider passed to create yields. This class does not
    // choose between the Retrofit values the module can produce.
    return provideDWMReSendOTPApi(module, retrofitProvider.get());
  }

  public static EinsteinModule_ProvideDWMReSendOTPApiFactory create(EinsteinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EinsteinModule_ProvideDWMReSendOTPApiFactory(module, retrofitProvider);
  }

  public static DWMReSendOTPApi provideDWMReSendOTPApi(EinsteinModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDWMReSendOTPApi(retrofit));
  }
}
