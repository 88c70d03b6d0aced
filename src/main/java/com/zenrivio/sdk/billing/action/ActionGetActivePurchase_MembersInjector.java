/*
 * Sets the billing and appStateManager fields of an ActionGetActivePurchase from two providers
 * captured at construction, reading each provider anew on every injectMembers call.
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
public final class ActionGetActivePurchase_MembersInjector implements MembersInjector<ActionGetActivePurchase> {
  private final Provider<Billing> billingProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionGetActivePurchase_MembersInjector(Provider<Billing> billingProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.billingProvider = billingProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionGetActivePurchase> create(Provider<Billing> billingProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionGetActivePurchase_MembersInjector(billingProvider, appStateManagerProvider);}

  // Injecting the same instance twice replaces both fields with whatever the providers return the
  // second time, and neither value is checked for null.
  @Override
  public void injectMembers(ActionGetActivePurchase instance) {
    injectBilling(instance, billingProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter writes, so it has to
  // keep matching ActionGetActivePurchase.appStateManager.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionGetActivePurchase.appStateManager")
  public static void injectAppStateManager(ActionGetActivePurchase instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // Because billing is written first, if appStateManagerProvider.get() throws, the instance is
  // left with billing set and appStateManager unchanged.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionGetActivePurchase.billing")
  public static void injectBilling(ActionGetActivePurchase instance, Billing billing) {
    instance.billing = billing;
  }
}
