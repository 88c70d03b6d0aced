/*
 * Exposes the AnonymousTokenApi binding declared by AnonymousTokenServiceModule. get() fetches a
 * Retrofit instance from its provider, asks the module to build the API from it, and rejects a
 * null result. The static getAnonymousTokenApi() performs the same call for a module and Retrofit
 * instance the caller already holds.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken.dagger;

import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AnonymousTokenServiceModule_GetAnonymousTokenApiFactory implements Factory<AnonymousTokenApi> {
  private final AnonymousTokenServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnonymousTokenServiceModule_GetAnonymousTokenApiFactory(
      AnonymousTokenServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnonymousTokenApi get() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing API surfaces here rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.getAnonymousTokenApi(retrofitProvider.get()));
  }

  public static AnonymousTokenServiceModule_GetAnonymousTokenApiFactory create(
      AnonymousTokenServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AnonymousTokenServiceModule_GetAnonymousTokenApiFactory(module, retrofitProvider);
  }

  public static AnonymousTokenApi getAnonymousTokenApi(AnonymousTokenServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getAnonymousTokenApi(retrofit));
  }
}
