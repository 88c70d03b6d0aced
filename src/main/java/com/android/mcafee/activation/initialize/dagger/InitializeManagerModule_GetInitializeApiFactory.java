/*
 * Builds InitializeApi values for injection by taking a Retrofit instance from its provider and
 * passing it to the module's getInitializeApi method. The static getInitializeApi rejects a null
 * result from the module, so consumers never receive null from this factory.
 */
package com.android.mcafee.activation.initialize.dagger;

import com.android.mcafee.activation.initialize.cloudservice.InitializeApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class InitializeManagerModule_GetInitializeApiFactory implements Factory<InitializeApi> {
  private final InitializeManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InitializeManagerModule_GetInitializeApiFactory(InitializeManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InitializeApi get() {
    // A Retrofit instance is requested on every get call, so each call runs the module method
    // again.
    return getInitializeApi(module, retrofitProvider.get());
  }

  public static InitializeManagerModule_GetInitializeApiFactory create(
      InitializeManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new InitializeManagerModule_GetInitializeApiFactory(module, retrofitProvider);
  }

  public static InitializeApi getInitializeApi(InitializeManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getInitializeApi(retrofit));
  }
}
