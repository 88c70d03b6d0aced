/*
 * Builds TokenManagerImpl objects from three dependencies: external data providers, an auth-token
 * service and an OTP service. create stores the three providers. Each get() asks each provider for
 * a value, in that order, and passes the results to newInstance, which calls the constructor.
 * newInstance can also be called with ready objects, which skips the providers.
 */
package com.zenrivio.oauth;

import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService;
import com.zenrivio.oauth.cloudservice.otp.OTPService;
import com.zenrivio.oauth.providers.ExternalDataProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TokenManagerImpl_Factory implements Factory<TokenManagerImpl> {
  private final Provider<ExternalDataProviders> externalDataProvidersProvider;

  private final Provider<AuthTokenService> authTokenServiceProvider;

  private final Provider<OTPService> otpServiceProvider;

  public TokenManagerImpl_Factory(Provider<ExternalDataProviders> externalDataProvidersProvider,
      Provider<AuthTokenService> authTokenServiceProvider,
      Provider<OTPService> otpServiceProvider) {
    this.externalDataProvidersProvider = externalDataProvidersProvider;
    this.authTokenServiceProvider = authTokenServiceProvider;
    this.otpServiceProvider = otpServiceProvider;
  }

  @Override
  public TokenManagerImpl get() {
    // Every call constructs a new TokenManagerImpl. If one provider throws, the providers after it
    // are not asked and nothing is built.
    return newInstance(externalDataProvidersProvider.get(), authTokenServiceProvider.get(), otpServiceProvider.get());
  }

  public static TokenManagerImpl_Factory create(
      Provider<ExternalDataProviders> externalDataProvidersProvider,
      Provider<AuthTokenService> authTokenServiceProvider,
      Provider<OTPService> otpServiceProvider) {
    return new TokenManagerImpl_Factory(externalDataProvidersProvider, authTokenServiceProvider, otpServiceProvider);
  }

  public static TokenManagerImpl newInstance(ExternalDataProviders externalDataProviders,
      AuthTokenService authTokenService, OTPService otpService) {
    return new TokenManagerImpl(externalDataProviders, authTokenService, otpService);
  }
}
