/*
 * Supplies a PreInitializeApi for Dagger by calling getPreInitializeApi on a
 * PreInitializeManagerModule instance, with a Retrofit taken from a Provider. get fetches the
 * Retrofit on each call and delegates to the static method. The module, not this class, decides
 * whether the API object is new or reused.
 */
package com.android.mcafee.activation.preinitialize.dagger;

import com.android.mcafee.activation.preinitialize.cloudservice.PreInitializeApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PreInitializeManagerModule_GetPreInitializeApiFactory implements Factory<PreInitializeApi> {
  private final PreInitializeManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PreInitializeManagerModule_GetPreInitializeApiFactory(PreInitializeManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreInitializeApi get() {
    return getPreInitializeApi(module, retrofitProvider.get());
  }

  public static PreInitializeManagerModule_GetPreInitializeApiFactory create(
      PreInitializeManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new PreInitializeManagerModule_GetPreInitializeApiFactory(module, retrofitProvider);
  }

  public static PreInitializeApi getPreInitializeApi(PreInitializeManagerModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null API never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.getPreInitializeApi(retrofit));
  }
}
