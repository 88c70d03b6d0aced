/*
 * Supplies a PFApi for Dagger. get reads the Retrofit Provider and passes that Retrofit, together
 * with the PFManagerModule, to providePFApi, whose result is returned after a null check.
 */
package com.android.mcafee.activation.productfeature.dagger;

import com.android.mcafee.activation.productfeature.cloudservice.PFApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PFManagerModule_ProvidePFApiFactory implements Factory<PFApi> {
  private final PFManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PFManagerModule_ProvidePFApiFactory(PFManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PFApi get() {
    // The Retrofit is requested again on each get call.
    return providePFApi(module, retrofitProvider.get());
  }

  public static PFManagerModule_ProvidePFApiFactory create(PFManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PFManagerModule_ProvidePFApiFactory(module, retrofitProvider);
  }

  public static PFApi providePFApi(PFManagerModule instance, Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePFApi(retrofit));
  }
}
