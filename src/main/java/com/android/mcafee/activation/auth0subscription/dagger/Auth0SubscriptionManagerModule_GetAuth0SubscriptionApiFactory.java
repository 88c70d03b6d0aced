/*
 * Supplies an Auth0SubscriptionApi by passing a Retrofit instance to the module's
 * getAuth0SubscriptionApi method. The module is fixed when the factory is built, while Retrofit is
 * requested from its provider each time get() runs. Nothing is cached here, so every get() pulls a
 * Retrofit and calls the module again.
 */
package com.android.mcafee.activation.auth0subscription.dagger;

import com.android.mcafee.activation.auth0subscription.cloudservice.Auth0SubscriptionApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory implements Factory<Auth0SubscriptionApi> {
  private final Auth0SubscriptionManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory(
      Auth0SubscriptionManagerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Auth0SubscriptionApi get() {
    // Retrofit is resolved at call time, not at construction, so building this factory creates no
    // Retrofit.
    return getAuth0SubscriptionApi(module, retrofitProvider.get());
  }

  public static Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory create(
      Auth0SubscriptionManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory(module, retrofitProvider);
  }

  public static Auth0SubscriptionApi getAuth0SubscriptionApi(
      Auth0SubscriptionManagerModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so both
    // get() and direct static callers get the same null check.
    return Preconditions.checkNotNullFromProvides(instance.getAuth0SubscriptionApi(retrofit));
  }
}
