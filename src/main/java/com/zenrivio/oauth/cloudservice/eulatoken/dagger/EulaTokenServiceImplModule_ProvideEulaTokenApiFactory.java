/*
 * Supplies an EulaTokenApi by passing a Retrofit from its provider to the module's
 * provideEulaTokenApi method and null-checking the result. It has the same shape as the auth token
 * API factory but depends on EulaTokenServiceImplModule, whose Retrofit, client and Gson factories
 * sit in this same package.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger;

import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaTokenServiceImplModule_ProvideEulaTokenApiFactory implements Factory<EulaTokenApi> {
  private final EulaTokenServiceImplModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EulaTokenServiceImplModule_ProvideEulaTokenApiFactory(EulaTokenServiceImplModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EulaTokenApi get() {
    // Each get asks the provider for a Retrofit and calls the module again.
    return provideEulaTokenApi(module, retrofitProvider.get());
  }

  public static EulaTokenServiceImplModule_ProvideEulaTokenApiFactory create(
      EulaTokenServiceImplModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EulaTokenServiceImplModule_ProvideEulaTokenApiFactory(module, retrofitProvider);
  }

  public static EulaTokenApi provideEulaTokenApi(EulaTokenServiceImplModule instance,
      Retrofit retrofit) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEulaTokenApi(retrofit));
  }
}
