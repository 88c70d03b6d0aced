/*
 * Dagger member injector for MoveFakeToRealAction that sets its mSubscriptionManager. The provider
 * given to create or the constructor is kept. Each injectMembers call gets one
 * Auth0SubscriptionManager from it and stores it through injectMSubscriptionManager.
 */
package com.android.mcafee.activation.auth0subscription.action;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MoveFakeToRealAction_MembersInjector implements MembersInjector<MoveFakeToRealAction> {
  /**
   * Final and set only in the constructor, so one injector always draws from the same provider.
   */
  private final Provider<Auth0SubscriptionManager> subscriptionManagerProvider;

  public MoveFakeToRealAction_MembersInjector(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<MoveFakeToRealAction> create(
      Provider<Auth0SubscriptionManager> subscriptionManagerProvider) {
    return new MoveFakeToRealAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(MoveFakeToRealAction instance) {
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.auth0subscription.action.MoveFakeToRealAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(MoveFakeToRealAction instance,
      Auth0SubscriptionManager mSubscriptionManager) {
    // The argument is not checked, so a null manager is stored as given.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
