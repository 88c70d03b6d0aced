/*
 * Injects an Auth0SubscriptionManager into CreateSubscriptionAction's mSubscriptionManager field
 * on Dagger's behalf. create wraps a provider in a new injector. injectMembers fetches one manager
 * per call and forwards it to the static setter.
 */
package com.android.mcafee.activation.auth0subscription.action;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreateSubscriptionAction_MembersInjector implements MembersInjector<CreateSubscriptionAction> {
  /**
   * Stored once. injectMembers calls get on it without a check, so it must not be null.
   */
  private final Provider<Auth0SubscriptionManager> subscriptionManagerProvider;

  public CreateSubscriptionAction_MembersInjector(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<CreateSubscriptionAction> create(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    return new CreateSubscriptionAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(CreateSubscriptionAction instance) {
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.auth0subscription.action.CreateSubscriptionAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(CreateSubscriptionAction instance,
      Auth0SubscriptionManager mSubscriptionManager) {
    // Overwrites any value already in the field, so injecting the same instance twice replaces the
    // first manager.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
