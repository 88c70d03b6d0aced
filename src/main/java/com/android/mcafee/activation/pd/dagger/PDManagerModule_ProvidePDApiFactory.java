/*
 * Produces a PDApi by passing a Retrofit instance from its provider to the module's providePDApi
 * method and rejecting a null result. get resolves the Retrofit dependency on each call. The
 * static providePDApi lets callers supply the module and the Retrofit directly.
 */
package com.android.mcafee.activation.pd.dagger;

import com.android.mcafee.activation.pd.cloudservice.PDApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PDManagerModule_ProvidePDApiFactory implements Factory<PDApi> {
  private final PDManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PDManagerModule_ProvidePDApiFactory(PDManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PDApi get() {
    return providePDApi(module, retrofitProvider.get());
  }

  public static PDManagerModule_ProvidePDApiFactory create(PDManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PDManagerModule_ProvidePDApiFactory(module, retrofitProvider);
  }

  public static PDApi providePDApi(PDManagerModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePDApi(retrofit));
  }
}
