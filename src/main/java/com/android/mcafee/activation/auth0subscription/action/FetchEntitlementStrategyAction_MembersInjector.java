/*
 * Wires FetchEntitlementStrategyAction to an Auth0SubscriptionManager under Dagger. The injector
 * keeps a provider given at creation. injectMembers takes one manager from it and assigns it to
 * the action's mSubscriptionManager through the public static setter.
 */
package com.android.mcafee.activation.auth0subscription.action;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchEntitlementStrategyAction_MembersInjector implements MembersInjector<FetchEntitlementStrategyAction> {
  private final Provider<Auth0SubscriptionManager> subscriptionManagerProvider;

  public FetchEntitlementStrategyAction_MembersInjector(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<FetchEntitlementStrategyAction> create(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    return new FetchEntitlementStrategyAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(FetchEntitlementStrategyAction instance) {
    // Runs once per instance passed in. The action's manager field stays unset until this call
    // completes.
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.auth0subscription.action.FetchEntitlementStrategyAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(FetchEntitlementStrategyAction instance,
      Auth0SubscriptionManager mSubscriptionManager) {
    // A plain assignment with no null check. The annotation above records which field is written.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
