/*
 * Creates OTPReqeustServiceImpl objects for Dagger from a SendOTPApi, a VerifyOTPApi and
 * ExternalDataProviders. The constructor and create store only the providers. get resolves them in
 * that order and passes the values to newInstance, which calls the OTPReqeustServiceImpl
 * constructor, so each get call yields a new service object.
 */
package com.zenrivio.oauth.cloudservice.otp;

import com.zenrivio.oauth.providers.ExternalDataProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OTPReqeustServiceImpl_Factory implements Factory<OTPReqeustServiceImpl> {
  private final Provider<SendOTPApi> sendOTPApi;

  private final Provider<VerifyOTPApi> verifyOTPApi;

  private final Provider<ExternalDataProviders> externalDataProviders;

  public OTPReqeustServiceImpl_Factory(Provider<SendOTPApi> sendOTPApi,
      Provider<VerifyOTPApi> verifyOTPApi,
      Provider<ExternalDataProviders> externalDataProviders) {
    this.sendOTPApi = sendOTPApi;
    this.verifyOTPApi = verifyOTPApi;
    this.externalDataProviders = externalDataProviders;
  }

  @Override
  public OTPReqeustServiceImpl get() {
    return newInstance(sendOTPApi.get(), verifyOTPApi.get(), externalDataProviders.get());
  }

  public static OTPReqeustServiceImpl_Factory create(Provider<SendOTPApi> sendOTPApi,
      Provider<VerifyOTPApi> verifyOTPApi,
      Provider<ExternalDataProviders> externalDataProviders) {
    return new OTPReqeustServiceImpl_Factory(sendOTPApi, verifyOTPApi, externalDataProviders);
  }

  public static OTPReqeustServiceImpl newInstance(SendOTPApi sendOTPApi,
      VerifyOTPApi verifyOTPApi, ExternalDataProviders externalDataProviders) {
    // A constructor call cannot return null, so unlike the module-based factories this path needs
    // no Preconditions check.
    return new OTPReqeustServiceImpl(sendOTPApi, verifyOTPApi, externalDataProviders);
  }
}
