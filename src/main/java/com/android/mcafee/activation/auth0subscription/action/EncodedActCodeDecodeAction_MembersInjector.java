/*
 * Member injector that sets EncodedActCodeDecodeAction.mSubscriptionManager. Dagger makes it
 * through create with a provider of Auth0SubscriptionManager. For every action to be injected,
 * injectMembers does one provider get and delegates the assignment to injectMSubscriptionManager.
 */
package com.android.mcafee.activation.auth0subscription.action;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EncodedActCodeDecodeAction_MembersInjector implements MembersInjector<EncodedActCodeDecodeAction> {
  private final Provider<Auth0SubscriptionManager> subscriptionManagerProvider;

  public EncodedActCodeDecodeAction_MembersInjector(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<EncodedActCodeDecodeAction> create(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    return new EncodedActCodeDecodeAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(EncodedActCodeDecodeAction instance) {
    // The provider is asked at this point, so a failure inside it surfaces during injection rather
    // than when the action later uses the manager.
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.auth0subscription.action.EncodedActCodeDecodeAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(EncodedActCodeDecodeAction instance,
      Auth0SubscriptionManager mSubscriptionManager) {
    // Static, so generated component code can set the field without holding an injector.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
