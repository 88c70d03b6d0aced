/*
 * Injects Billing, Subscription and AppStateManager into an ActionPurchase, taking one value from
 * each stored provider per injectMembers call. The Subscription goes into a field named
 * mSubscription, so its setter is injectMSubscription rather than injectSubscription.
 */
package com.zenrivio.sdk.billing.action;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.sdk.billing.Billing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionPurchase_MembersInjector implements MembersInjector<ActionPurchase> {
  private final Provider<Billing> billingProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  // The providers are only stored here; none is invoked until injectMembers runs.
  public ActionPurchase_MembersInjector(Provider<Billing> billingProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.billingProvider = billingProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionPurchase> create(Provider<Billing> billingProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionPurchase_MembersInjector(billingProvider, subscriptionProvider, appStateManagerProvider);}

  // The order is billing, mSubscription, appStateManager; a provider that fails leaves the earlier
  // fields already assigned and the later ones untouched.
  @Override
  public void injectMembers(ActionPurchase instance) {
    injectBilling(instance, billingProvider.get());
    injectMSubscription(instance, subscriptionProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionPurchase.appStateManager")
  public static void injectAppStateManager(ActionPurchase instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionPurchase.billing")
  public static void injectBilling(ActionPurchase instance, Billing billing) {
    instance.billing = billing;
  }

  // The annotation string must name the field this setter writes, ActionPurchase.mSubscription,
  // including its prefix.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionPurchase.mSubscription")
  public static void injectMSubscription(ActionPurchase instance, Subscription mSubscription) {
    instance.mSubscription = mSubscription;
  }
}
