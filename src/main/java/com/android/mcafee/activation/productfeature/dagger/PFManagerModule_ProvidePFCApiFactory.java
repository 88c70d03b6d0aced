/*
 * Supplies a PFCApi for Dagger from PFManagerModule, the same way as the PFApi factory. get reads
 * the Retrofit Provider on each call and passes it to the static providePFCApi.
 */
package com.android.mcafee.activation.productfeature.dagger;

import com.android.mcafee.activation.productfeature.cloudservice.PFCApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PFManagerModule_ProvidePFCApiFactory implements Factory<PFCApi> {
  private final PFManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PFManagerModule_ProvidePFCApiFactory(PFManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PFCApi get() {
    return providePFCApi(module, retrofitProvider.get());
  }

  public static PFManagerModule_ProvidePFCApiFactory create(PFManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PFManagerModule_ProvidePFCApiFactory(module, retrofitProvider);
  }

  public static PFCApi providePFCApi(PFManagerModule instance, Retrofit retrofit) {
    // A null from the module's providePFCApi method raises NullPointerException here instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.providePFCApi(retrofit));
  }
}
