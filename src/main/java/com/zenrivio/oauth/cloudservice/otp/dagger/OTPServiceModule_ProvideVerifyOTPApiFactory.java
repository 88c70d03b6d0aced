/*
 * Supplies a VerifyOTPApi for Dagger. get resolves a Retrofit from the stored provider and hands
 * it, with the module, to the static provideVerifyOTPApi. That method calls
 * OTPServiceModule.provideVerifyOTPApi and rejects a null result through Dagger's Preconditions
 * with a NullPointerException.
 */
package com.zenrivio.oauth.cloudservice.otp.dagger;

import com.zenrivio.oauth.cloudservice.otp.VerifyOTPApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class OTPServiceModule_ProvideVerifyOTPApiFactory implements Factory<VerifyOTPApi> {
  private final OTPServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OTPServiceModule_ProvideVerifyOTPApiFactory(OTPServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifyOTPApi get() {
    return provideVerifyOTPApi(module, retrofitProvider.get());
  }

  /**
   * create and the constructor are interchangeable; both only store the module and the provider
   * without resolving anything.
   */
  public static OTPServiceModule_ProvideVerifyOTPApiFactory create(OTPServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OTPServiceModule_ProvideVerifyOTPApiFactory(module, retrofitProvider);
  }

  public static VerifyOTPApi provideVerifyOTPApi(OTPServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerifyOTPApi(retrofit));
  }
}
