/*
 * Hands out an OkHttpClient.Builder made by this module's
 * provideOkHttpClientBuilder$3_credit_monitoring_release from the Application. The BureauModule
 * builder factory's module method takes no input, but this one needs the Application, which is
 * fetched from its provider on each get().
 */
package com.zenrivio.creditmonitoring.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory implements Factory<OkHttpClient.Builder> {
  private final CMModule module;

  private final Provider<Application> applicationProvider;

  public CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory(CMModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The Application is resolved on each call; the factory holds only the provider, never the
    // Application itself.
    return provideOkHttpClientBuilder$3_credit_monitoring_release(module, applicationProvider.get());
  }

  public static CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory create(
      CMModule module, Provider<Application> applicationProvider) {
    return new CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory(module, applicationProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder$3_credit_monitoring_release(
      CMModule instance, Application application) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder$3_credit_monitoring_release(application));
  }
}
