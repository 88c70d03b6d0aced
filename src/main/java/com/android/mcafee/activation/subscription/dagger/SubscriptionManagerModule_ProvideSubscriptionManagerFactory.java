/*
 * Produces the SubscriptionManager by passing four dependencies to the module's
 * provideSubscriptionManager: the subscription API, external data provider, subscription and
 * ledger manager. The constructor and create only store the module and the four providers, so
 * nothing is resolved until get() runs. get() pulls one value from each provider in that order,
 * then calls the static method, which throws if the module returns null. The static method can
 * also be called with ready-made values, skipping the providers entirely.
 */
package com.android.mcafee.activation.subscription.dagger;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.subscription.SubscriptionManager;
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionManagerModule_ProvideSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  private final SubscriptionManagerModule module;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SubscriptionManagerModule_ProvideSubscriptionManagerFactory(
      SubscriptionManagerModule module, Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<Subscription> subscriptionProvider, Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public SubscriptionManager get() {
    // All four providers are resolved afresh on every call, left to right. If any of them throws,
    // the module method is never reached.
    return provideSubscriptionManager(module, subscriptionApiProvider.get(), externalDataProviderProvider.get(), subscriptionProvider.get(), ledgerManagerProvider.get());
  }

  public static SubscriptionManagerModule_ProvideSubscriptionManagerFactory create(
      SubscriptionManagerModule module, Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<Subscription> subscriptionProvider, Provider<LedgerManager> ledgerManagerProvider) {
    return new SubscriptionManagerModule_ProvideSubscriptionManagerFactory(module, subscriptionApiProvider, externalDataProviderProvider, subscriptionProvider, ledgerManagerProvider);
  }

  public static SubscriptionManager provideSubscriptionManager(
      SubscriptionManagerModule instance, SubscriptionApi subscriptionApi,
      ExternalDataProvider externalDataProvider, Subscription subscription,
      LedgerManager ledgerManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null manager never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionManager(subscriptionApi, externalDataProvider, subscription, ledgerManager));
  }
}
