/*
 * Produces an OkHttpClient.Builder by handing the current Application to the module's
 * provideOkHttpClientBuilder method. The module reference is fixed at construction, while the
 * Application is fetched from its provider on every get(). No result is kept, so each call returns
 * whatever the module builds for that call.
 */
package com.android.mcafee.activation.auth0subscription.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Auth0SubscriptionManagerModule module;

  private final Provider<Application> applicationProvider;

  public Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory(
      Auth0SubscriptionManagerModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The Application provider is queried only here, so constructing the factory does not touch
    // it.
    return provideOkHttpClientBuilder(module, applicationProvider.get());
  }

  public static Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory create(
      Auth0SubscriptionManagerModule module, Provider<Application> applicationProvider) {
    return new Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory(module, applicationProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(
      Auth0SubscriptionManagerModule instance, Application application) {
    // A null builder from the module is turned into a NullPointerException here rather than
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(application));
  }
}
