/*
 * Injects a Billing and an AppStateManager into an ActionDebugGCOPurchase by direct field
 * assignment, so both target fields must be visible from this package rather than private.
 */
package com.zenrivio.sdk.billing.action;

import com.android.mcafee.storage.AppStateManager;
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
public final class ActionDebugGCOPurchase_MembersInjector implements MembersInjector<ActionDebugGCOPurchase> {
  private final Provider<Billing> billingProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionDebugGCOPurchase_MembersInjector(Provider<Billing> billingProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.billingProvider = billingProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Static factory that does the same as the constructor; it only stores the providers and calls
  // neither of them until injectMembers runs.
  public static MembersInjector<ActionDebugGCOPurchase> create(Provider<Billing> billingProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionDebugGCOPurchase_MembersInjector(billingProvider, appStateManagerProvider);}

  @Override
  public void injectMembers(ActionDebugGCOPurchase instance) {
    injectBilling(instance, billingProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  // The static setters can be called on their own to set one field, without building the injector
  // or touching either provider. Each call overwrites whatever value the field already held.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionDebugGCOPurchase.appStateManager")
  public static void injectAppStateManager(ActionDebugGCOPurchase instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionDebugGCOPurchase.billing")
  public static void injectBilling(ActionDebugGCOPurchase instance, Billing billing) {
    instance.billing = billing;
  }
}
