/*
 * Supplies an OkHttpClient.Builder made by
 * EinsteinModule.provideOkHttpClientBuilder$3_identity_sdk_release from the Application. get()
 * fetches the Application from the stored provider and passes it to the static method, which
 * delegates and null-checks the result.
 */
package com.zenrivio.dws.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory implements Factory<OkHttpClient.Builder> {
  private final EinsteinModule module;

  private final Provider<Application> applicationProvider;

  public EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory(
      EinsteinModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Asks the module for a builder on each call. Whether callers share one builder depends on the
    // module or on how this factory is wrapped.
    return provideOkHttpClientBuilder$3_identity_sdk_release(module, applicationProvider.get());
  }

  public static EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory create(
      EinsteinModule module, Provider<Application> applicationProvider) {
    return new EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory(module, applicationProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder$3_identity_sdk_release(EinsteinModule instance,
      Application application) {
    // A null builder from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder$3_identity_sdk_release(application));
  }
}
