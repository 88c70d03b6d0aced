/*
 * Produces AccessTokenAuthenticatorWithoutBearer objects from the Application and an
 * AccessTokenProvider. get() resolves the application first and the token provider second,
 * following Java's left-to-right argument evaluation. It then delegates to newInstance, which
 * calls the constructor. The static create() wraps a pair of providers for use inside a Dagger
 * graph.
 */
package com.zenrivio.oauth.authenticator;

import android.app.Application;

import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenAuthenticatorWithoutBearer_Factory implements Factory<AccessTokenAuthenticatorWithoutBearer> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  public AccessTokenAuthenticatorWithoutBearer_Factory(
      Provider<Application> applicationProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public AccessTokenAuthenticatorWithoutBearer get() {
    // No caching happens here, so each call yields a distinct authenticator instance.
    return newInstance(applicationProvider.get(), accessTokenProvider.get());
  }

  public static AccessTokenAuthenticatorWithoutBearer_Factory create(
      Provider<Application> applicationProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    return new AccessTokenAuthenticatorWithoutBearer_Factory(applicationProvider, accessTokenProvider);
  }

  public static AccessTokenAuthenticatorWithoutBearer newInstance(Application application,
      AccessTokenProvider accessTokenProvider) {
    return new AccessTokenAuthenticatorWithoutBearer(application, accessTokenProvider);
  }
}
