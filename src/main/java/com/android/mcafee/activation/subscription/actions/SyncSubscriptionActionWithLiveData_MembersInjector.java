/*
 * Fills the mSubscriptionManager field of a SyncSubscriptionActionWithLiveData after the object
 * already exists, using a SubscriptionManager taken from a Provider. injectMembers fetches one
 * manager from the provider on each call and passes it to the static injectMSubscriptionManager.
 * Callers can also use that static setter directly to assign the field without going through a
 * provider.
 */
package com.android.mcafee.activation.subscription.actions;

import com.android.mcafee.activation.subscription.SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncSubscriptionActionWithLiveData_MembersInjector implements MembersInjector<SyncSubscriptionActionWithLiveData> {
  /**
   * Read once per injectMembers call; whether repeated calls yield the same manager or a new one
   * depends only on how this provider is bound.
   */
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SyncSubscriptionActionWithLiveData_MembersInjector(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<SyncSubscriptionActionWithLiveData> create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SyncSubscriptionActionWithLiveData_MembersInjector(subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(SyncSubscriptionActionWithLiveData instance) {
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData.mSubscriptionManager")
  public static void injectMSubscriptionManager(SyncSubscriptionActionWithLiveData instance,
      SubscriptionManager mSubscriptionManager) {
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
