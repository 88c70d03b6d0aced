/*
 * Injects an AppStateManager, an AccessTokenFactory and a Subscription into an
 * ActionSubscriptionSync, reading each provider once per injectMembers call and assigning the
 * result straight to a field. The AccessTokenFactory is stored in a field called tokenProvider, so
 * its provider and its setter carry different names.
 */
package com.zenrivio.sdk.billing.action;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionSubscriptionSync_MembersInjector implements MembersInjector<ActionSubscriptionSync> {
  private final Provider<AppStateManager> appStateManagerProvider;

  // Feeds injectTokenProvider, not a setter named after AccessTokenFactory.
  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private final Provider<Subscription> subscriptionProvider;

  public ActionSubscriptionSync_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<Subscription> subscriptionProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  // The argument order is appStateManager, token factory, subscription, matching the constructor.
  public static MembersInjector<ActionSubscriptionSync> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<Subscription> subscriptionProvider) {
    return new ActionSubscriptionSync_MembersInjector(appStateManagerProvider, accessTokenFactoryProvider, subscriptionProvider);}

  // Unlike most injectors in this package, appStateManager is set first here, followed by
  // tokenProvider and then subscription. A provider that throws leaves the fields before it
  // assigned and those after it unchanged.
  @Override
  public void injectMembers(ActionSubscriptionSync instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectTokenProvider(instance, accessTokenFactoryProvider.get());
    injectSubscription(instance, subscriptionProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionSubscriptionSync.appStateManager")
  public static void injectAppStateManager(ActionSubscriptionSync instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionSubscriptionSync.subscription")
  public static void injectSubscription(ActionSubscriptionSync instance,
      Subscription subscription) {
    instance.subscription = subscription;
  }

  // Writes instance.tokenProvider directly, so the field must be visible to this package; a null
  // factory is stored without any check.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionSubscriptionSync.tokenProvider")
  public static void injectTokenProvider(ActionSubscriptionSync instance,
      AccessTokenFactory tokenProvider) {
    instance.tokenProvider = tokenProvider;
  }
}
