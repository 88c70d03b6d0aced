/*
 * Creates AccessTokenAuthenticator instances from the Application and an AccessTokenFactory. It
 * follows the same shape as the bearer-less authenticator factory but takes a token factory
 * instead of a token provider. get() resolves both providers on every call and passes the values
 * to newInstance, the only place the constructor is invoked.
 */
package com.zenrivio.oauth.authenticator;

import android.app.Application;

import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenAuthenticator_Factory implements Factory<AccessTokenAuthenticator> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  public AccessTokenAuthenticator_Factory(
      Provider<Application> applicationProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
  }

  @Override
  public AccessTokenAuthenticator get() {
    return newInstance(applicationProvider.get(), accessTokenFactoryProvider.get());
  }

  public static AccessTokenAuthenticator_Factory create(
      Provider<Application> applicationProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    return new AccessTokenAuthenticator_Factory(applicationProvider, accessTokenFactoryProvider);
  }

  /**
   * This method is static so that callers holding concrete values can build an authenticator
   * without wrapping them in providers first.
   */
  public static AccessTokenAuthenticator newInstance(Application application,
      AccessTokenFactory accessTokenFactory) {
    return new AccessTokenAuthenticator(application, accessTokenFactory);
  }
}
