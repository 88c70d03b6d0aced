/*
 * Wires the mSubscriptionManager field of a SyncSubscriptionAction after construction, using a
 * SubscriptionManager fetched from a Provider. The constructor and create only store the provider.
 * injectMembers fetches one instance and passes it to injectMSubscriptionManager, the static
 * setter that other code can reuse for this field.
 */
package com.android.mcafee.activation.subscription.actions;

import com.android.mcafee.activation.subscription.SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncSubscriptionAction_MembersInjector implements MembersInjector<SyncSubscriptionAction> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SyncSubscriptionAction_MembersInjector(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<SyncSubscriptionAction> create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SyncSubscriptionAction_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(SyncSubscriptionAction instance) {
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(SyncSubscriptionAction instance,
      SubscriptionManager mSubscriptionManager) {
    // Plain assignment with no null check, so a null coming from the provider is stored in the
    // field as is.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
