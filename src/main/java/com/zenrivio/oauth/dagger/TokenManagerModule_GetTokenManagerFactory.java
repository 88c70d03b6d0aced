/*
 * Produces TokenManager instances for Dagger by calling the module's getTokenManager with three
 * dependencies: external data providers, an auth token service and an OTP service. Each get call
 * resolves all three providers in declaration order and then delegates to the module. Whether the
 * result is shared is decided by the module and bindings, not by this class. The static create and
 * getTokenManager give callers two routes: one keeps the providers for later resolution, and the
 * other takes values that are already resolved.
 */
package com.zenrivio.oauth.dagger;

import com.zenrivio.oauth.TokenManager;
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService;
import com.zenrivio.oauth.cloudservice.otp.OTPService;
import com.zenrivio.oauth.providers.ExternalDataProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TokenManagerModule_GetTokenManagerFactory implements Factory<TokenManager> {
  private final TokenManagerModule module;

  private final Provider<ExternalDataProviders> externalDataProvidersProvider;

  private final Provider<AuthTokenService> authTokenServiceProvider;

  private final Provider<OTPService> otpServiceProvider;

  public TokenManagerModule_GetTokenManagerFactory(TokenManagerModule module,
      Provider<ExternalDataProviders> externalDataProvidersProvider,
      Provider<AuthTokenService> authTokenServiceProvider,
      Provider<OTPService> otpServiceProvider) {
    this.module = module;
    this.externalDataProvidersProvider = externalDataProvidersProvider;
    this.authTokenServiceProvider = authTokenServiceProvider;
    this.otpServiceProvider = otpServiceProvider;
  }

  @Override
  public TokenManager get() {
    // All three providers are resolved before the module runs, so a failure in any one of them
    // stops the TokenManager from being built.
    return getTokenManager(module, externalDataProvidersProvider.get(), authTokenServiceProvider.get(), otpServiceProvider.get());
  }

  public static TokenManagerModule_GetTokenManagerFactory create(TokenManagerModule module,
      Provider<ExternalDataProviders> externalDataProvidersProvider,
      Provider<AuthTokenService> authTokenServiceProvider,
      Provider<OTPService> otpServiceProvider) {
    return new TokenManagerModule_GetTokenManagerFactory(module, externalDataProvidersProvider, authTokenServiceProvider, otpServiceProvider);
  }

  public static TokenManager getTokenManager(TokenManagerModule instance,
      ExternalDataProviders externalDataProviders, AuthTokenService authTokenService,
      OTPService otpService) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getTokenManager(externalDataProviders, authTokenService, otpService));
  }
}
