/*
 * Supplies PreEulaISPCAPIServices built from a Retrofit. On each call, get() pulls the Retrofit
 * from its provider and passes it, with the stored module, to the static
 * getPreEulaISPCAPIServices, which asks IspcapiManagerModule to build the service object. The
 * module and the provider are both fixed at construction, either directly or through create().
 */
package com.zenrivio.vzwmms.registration.dagger;

import com.zenrivio.vzwmms.preeula.PreEulaISPCAPIServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class IspcapiManagerModule_GetPreEulaISPCAPIServicesFactory implements Factory<PreEulaISPCAPIServices> {
  private final IspcapiManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IspcapiManagerModule_GetPreEulaISPCAPIServicesFactory(IspcapiManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreEulaISPCAPIServices get() {
    return getPreEulaISPCAPIServices(module, retrofitProvider.get());
  }

  public static IspcapiManagerModule_GetPreEulaISPCAPIServicesFactory create(
      IspcapiManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new IspcapiManagerModule_GetPreEulaISPCAPIServicesFactory(module, retrofitProvider);
  }

  public static PreEulaISPCAPIServices getPreEulaISPCAPIServices(IspcapiManagerModule module,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here instead of a null result.
    return Preconditions.checkNotNullFromProvides(module.getPreEulaISPCAPIServices(retrofit));
  }
}
