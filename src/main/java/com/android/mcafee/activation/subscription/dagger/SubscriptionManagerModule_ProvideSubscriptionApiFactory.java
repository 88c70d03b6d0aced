/*
 * Builds the SubscriptionApi by asking SubscriptionManagerModule to create it from a Retrofit
 * instance. get() fetches a Retrofit from its provider and delegates to the static
 * provideSubscriptionApi. That method throws if the module returns null, so this factory never
 * hands out a null API.
 */
package com.android.mcafee.activation.subscription.dagger;

import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SubscriptionManagerModule_ProvideSubscriptionApiFactory implements Factory<SubscriptionApi> {
  private final SubscriptionManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SubscriptionManagerModule_ProvideSubscriptionApiFactory(
      SubscriptionManagerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    // Nothing is cached here: each get() resolves Retrofit again and asks the module again, so
    // repeated calls return whatever the module builds each time.
    return provideSubscriptionApi(module, retrofitProvider.get());
  }

  public static SubscriptionManagerModule_ProvideSubscriptionApiFactory create(
      SubscriptionManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new SubscriptionManagerModule_ProvideSubscriptionApiFactory(module, retrofitProvider);
  }

  public static SubscriptionApi provideSubscriptionApi(SubscriptionManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionApi(retrofit));
  }
}
