/*
 * Supplies an AuthTokenApi by handing a Retrofit, fetched from its provider, to the module's
 * getAuthTokenApi method. The result is null-checked, so a module that returns null fails at
 * injection time rather than later where the api is used.
 */
package com.zenrivio.oauth.cloudservice.authtoken.dagger;

import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthTokenServiceModule_GetAuthTokenApiFactory implements Factory<AuthTokenApi> {
  private final AuthTokenServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthTokenServiceModule_GetAuthTokenApiFactory(AuthTokenServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthTokenApi get() {
    // The Retrofit is resolved again on every get, so whether callers share one depends on how its
    // own binding is scoped, not on this factory.
    return getAuthTokenApi(module, retrofitProvider.get());
  }

  public static AuthTokenServiceModule_GetAuthTokenApiFactory create(
      AuthTokenServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthTokenServiceModule_GetAuthTokenApiFactory(module, retrofitProvider);
  }

  public static AuthTokenApi getAuthTokenApi(AuthTokenServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getAuthTokenApi(retrofit));
  }
}
