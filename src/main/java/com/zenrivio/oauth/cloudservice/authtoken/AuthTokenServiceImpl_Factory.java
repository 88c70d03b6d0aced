/*
 * Builds an AuthTokenServiceImpl for dependency injection by taking an AuthTokenApi from a
 * provider and passing it straight to the constructor.
 */
package com.zenrivio.oauth.cloudservice.authtoken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenServiceImpl_Factory implements Factory<AuthTokenServiceImpl> {
  private final Provider<AuthTokenApi> apiProvider;

  public AuthTokenServiceImpl_Factory(Provider<AuthTokenApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthTokenServiceImpl get() {
    // Each call asks the provider again and constructs a new service; this factory keeps no cached
    // instance.
    return newInstance(apiProvider.get());
  }

  public static AuthTokenServiceImpl_Factory create(Provider<AuthTokenApi> apiProvider) {
    return new AuthTokenServiceImpl_Factory(apiProvider);
  }

  public static AuthTokenServiceImpl newInstance(AuthTokenApi api) {
    return new AuthTokenServiceImpl(api);
  }
}
