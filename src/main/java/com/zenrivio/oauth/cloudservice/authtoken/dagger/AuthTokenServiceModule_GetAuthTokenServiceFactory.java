/*
 * Supplies the AuthTokenService interface by passing an AuthTokenApi from its provider to the
 * module's getAuthTokenService method, which decides the concrete type.
 * AuthTokenServiceImpl_Factory is a separate route that constructs the implementation directly
 * without the module.
 */
package com.zenrivio.oauth.cloudservice.authtoken.dagger;

import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenApi;
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenServiceModule_GetAuthTokenServiceFactory implements Factory<AuthTokenService> {
  private final AuthTokenServiceModule module;

  private final Provider<AuthTokenApi> apiProvider;

  public AuthTokenServiceModule_GetAuthTokenServiceFactory(AuthTokenServiceModule module,
      Provider<AuthTokenApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthTokenService get() {
    // Each call yields whatever the module returns for a newly resolved api; no instance is cached
    // here.
    return getAuthTokenService(module, apiProvider.get());
  }

  public static AuthTokenServiceModule_GetAuthTokenServiceFactory create(
      AuthTokenServiceModule module, Provider<AuthTokenApi> apiProvider) {
    return new AuthTokenServiceModule_GetAuthTokenServiceFactory(module, apiProvider);
  }

  public static AuthTokenService getAuthTokenService(AuthTokenServiceModule instance,
      AuthTokenApi api) {
    // A null from the module becomes a NullPointerException here instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.getAuthTokenService(api));
  }
}
