/*
 * Supplies a SendOTPApi for Dagger. On each get call it resolves a Retrofit from the stored
 * provider and passes it to OTPServiceModule.provideSendOTPApi through the static method of the
 * same name. The result goes through Dagger's Preconditions, so if the module returns null a
 * NullPointerException is thrown.
 */
package com.zenrivio.oauth.cloudservice.otp.dagger;

import com.zenrivio.oauth.cloudservice.otp.SendOTPApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class OTPServiceModule_ProvideSendOTPApiFactory implements Factory<SendOTPApi> {
  private final OTPServiceModule module;

  /**
   * Resolved only in get, so constructing this factory does not build a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public OTPServiceModule_ProvideSendOTPApiFactory(OTPServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SendOTPApi get() {
    return provideSendOTPApi(module, retrofitProvider.get());
  }

  public static OTPServiceModule_ProvideSendOTPApiFactory create(OTPServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OTPServiceModule_ProvideSendOTPApiFactory(module, retrofitProvider);
  }

  public static SendOTPApi provideSendOTPApi(OTPServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSendOTPApi(retrofit));
  }
}
