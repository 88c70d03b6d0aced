/*
 * Obtains the EulaLinkApi by handing the Retrofit instance from its provider to the module's
 * getEulaLinkApi method. get() resolves Retrofit and delegates to the static getEulaLinkApi, so
 * the same path serves callers that hold a factory and callers that use the static method
 * directly.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger;

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaLinkApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaGetLinkServiceImplModule_GetEulaLinkApiFactory implements Factory<EulaLinkApi> {
  private final EulaGetLinkServiceImplModule module;

  /**
   * Read on each get() call rather than when the factory is constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EulaGetLinkServiceImplModule_GetEulaLinkApiFactory(EulaGetLinkServiceImplModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EulaLinkApi get() {
    return getEulaLinkApi(module, retrofitProvider.get());
  }

  public static EulaGetLinkServiceImplModule_GetEulaLinkApiFactory create(
      EulaGetLinkServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    return new EulaGetLinkServiceImplModule_GetEulaLinkApiFactory(module, retrofitProvider);
  }

  public static EulaLinkApi getEulaLinkApi(EulaGetLinkServiceImplModule instance,
      Retrofit retrofit) {
    // A null API from the module makes checkNotNullFromProvides throw a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getEulaLinkApi(retrofit));
  }
}
