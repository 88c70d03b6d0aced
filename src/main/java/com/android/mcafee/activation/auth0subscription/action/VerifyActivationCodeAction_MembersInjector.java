/*
 * Injects an Auth0SubscriptionManager into VerifyActivationCodeAction for Dagger. The factory
 * method create wraps the provider, and injectMembers resolves it once per instance. The static
 * injectMSubscriptionManager performs the field write and can be used on its own when a manager is
 * already at hand.
 */
package com.android.mcafee.activation.auth0subscription.action;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VerifyActivationCodeAction_MembersInjector implements MembersInjector<VerifyActivationCodeAction> {
  private final Provider<Auth0SubscriptionManager> subscriptionManagerProvider;

  public VerifyActivationCodeAction_MembersInjector(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<VerifyActivationCodeAction> create(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    return new VerifyActivationCodeAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(VerifyActivationCodeAction instance) {
    // The provider lookup comes before the assignment, so an exception from get leaves the field
    // unchanged.
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.auth0subscription.action.VerifyActivationCodeAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(VerifyActivationCodeAction instance,
      Auth0SubscriptionManager mSubscriptionManager) {
    // Writes the field directly, so the field must not be private for this to compile.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
