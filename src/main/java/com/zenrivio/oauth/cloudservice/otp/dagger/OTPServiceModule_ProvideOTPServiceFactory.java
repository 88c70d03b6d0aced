/*
 * Supplies an OTPService for Dagger by delegating to OTPServiceModule.provideOTPService with a
 * SendOTPApi, a VerifyOTPApi and ExternalDataProviders. The factory keeps the module and three
 * providers. get resolves the providers in that order and passes them, with the module, to the
 * static provideOTPService. That method forwards to the module and runs the result through
 * Dagger's Preconditions, so a null OTPService from the module ends in a NullPointerException
 * instead of being returned.
 */
package com.zenrivio.oauth.cloudservice.otp.dagger;

import com.zenrivio.oauth.cloudservice.otp.OTPService;
import com.zenrivio.oauth.cloudservice.otp.SendOTPApi;
import com.zenrivio.oauth.cloudservice.otp.VerifyOTPApi;
import com.zenrivio.oauth.providers.ExternalDataProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OTPServiceModule_ProvideOTPServiceFactory implements Factory<OTPService> {
  private final OTPServiceModule module;

  private final Provider<SendOTPApi> sendOTPApiProvider;

  private final Provider<VerifyOTPApi> verifyOTPApiProvider;

  private final Provider<ExternalDataProviders> externalDataProviders;

  public OTPServiceModule_ProvideOTPServiceFactory(OTPServiceModule module,
      Provider<SendOTPApi> sendOTPApiProvider, Provider<VerifyOTPApi> verifyOTPApiProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    this.module = module;
    this.sendOTPApiProvider = sendOTPApiProvider;
    this.verifyOTPApiProvider = verifyOTPApiProvider;
    this.externalDataProviders = externalDataProviders;
  }

  @Override
  public OTPService get() {
    // The API providers are resolved on every get call, so whether services share SendOTPApi or
    // VerifyOTPApi instances depends on how those bindings are scoped.
    return provideOTPService(module, sendOTPApiProvider.get(), verifyOTPApiProvider.get(), externalDataProviders.get());
  }

  public static OTPServiceModule_ProvideOTPServiceFactory create(OTPServiceModule module,
      Provider<SendOTPApi> sendOTPApiProvider, Provider<VerifyOTPApi> verifyOTPApiProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    return new OTPServiceModule_ProvideOTPServiceFactory(module, sendOTPApiProvider, verifyOTPApiProvider, externalDataProviders);
  }

  public static OTPService provideOTPService(OTPServiceModule instance, SendOTPApi sendOTPApi,
      VerifyOTPApi verifyOTPApi, ExternalDataProviders externalDataProviders) {
    return Preconditions.checkNotNullFromProvides(instance.provideOTPService(sendOTPApi, verifyOTPApi, externalDataProviders));
  }
}
