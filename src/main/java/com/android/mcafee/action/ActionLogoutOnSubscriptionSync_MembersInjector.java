/*
 * Injects a subscription and an app state manager into an existing ActionLogoutOnSubscriptionSync
 * object. injectMembers resolves each provider once and writes the result through a static
 * per-field method, which a component can also call on its own. Because the fields are set after
 * construction, they stay null until injection runs.
 */
package com.android.mcafee.action;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionLogoutOnSubscriptionSync_MembersInjector implements MembersInjector<ActionLogoutOnSubscriptionSync> {
  private final Provider<Subscription> subscriptionProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionLogoutOnSubscriptionSync_MembersInjector(
      Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionLogoutOnSubscriptionSync> create(
      Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionLogoutOnSubscriptionSync_MembersInjector(subscriptionProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionLogoutOnSubscriptionSync instance) {
    // The subscription field is written before the app state manager, so a failure in the second
    // provider leaves the first field already set.
    injectMSubscription(instance, subscriptionProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionLogoutOnSubscriptionSync.mSubscription")
  public static void injectMSubscription(ActionLogoutOnSubscriptionSync instance,
      Subscription mSubscription) {
    // The field must be non-private because it is assigned directly from this class in the same
    // package.
    instance.mSubscription = mSubscription;
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionLogoutOnSubscriptionSync.mAppStateManager")
  public static void injectMAppStateManager(ActionLogoutOnSubscriptionSync instance,
      AppStateManager mAppStateManager) {
    // No null check is made, so whatever the provider returned is stored.
    instance.mAppStateManager = mAppStateManager;
  }
}
