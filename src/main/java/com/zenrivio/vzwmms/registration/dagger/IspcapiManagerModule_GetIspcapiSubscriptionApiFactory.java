/*
 * Supplies an IspcapiApi by taking a Retrofit from its provider and handing it to
 * IspcapiManagerModule.getIspcapiSubscriptionApi. get() resolves the Retrofit again on every call.
 * The static getIspcapiSubscriptionApi lets callers that already hold a Retrofit skip the
 * provider.
 */
package com.zenrivio.vzwmms.registration.dagger;

import com.zenrivio.vzwmms.registration.IspcapiApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class IspcapiManagerModule_GetIspcapiSubscriptionApiFactory implements Factory<IspcapiApi> {
  private final IspcapiManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IspcapiManagerModule_GetIspcapiSubscriptionApiFactory(IspcapiManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IspcapiApi get() {
    return getIspcapiSubscriptionApi(module, retrofitProvider.get());
  }

  public static IspcapiManagerModule_GetIspcapiSubscriptionApiFactory create(
      IspcapiManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new IspcapiManagerModule_GetIspcapiSubscriptionApiFactory(module, retrofitProvider);
  }

  public static IspcapiApi getIspcapiSubscriptionApi(IspcapiManagerModule module,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(module.getIspcapiSubscriptionApi(retrofit));
  }
}
