/*
 * Obtains the EulaContextApi from the module's getEulaContextApi method, feeding it the Retrofit
 * instance supplied by a provider. The static getEulaContextApi does the real work, and get() only
 * resolves Retrofit first and then delegates to it.
 */
package com.android.mcafee.activation.eula.cloudservicecontext.dagger;

import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaContextServiceImplModule_GetEulaContextApiFactory implements Factory<EulaContextApi> {
  private final EulaContextServiceImplModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EulaContextServiceImplModule_GetEulaContextApiFactory(
      EulaContextServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EulaContextApi get() {
    return getEulaContextApi(module, retrofitProvider.get());
  }

  public static EulaContextServiceImplModule_GetEulaContextApiFactory create(
      EulaContextServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    return new EulaContextServiceImplModule_GetEulaContextApiFactory(module, retrofitProvider);
  }

  public static EulaContextApi getEulaContextApi(EulaContextServiceImplModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API is stopped here instead of reaching the services that depend on it.
    return Preconditions.checkNotNullFromProvides(instance.getEulaContextApi(retrofit));
  }
}
