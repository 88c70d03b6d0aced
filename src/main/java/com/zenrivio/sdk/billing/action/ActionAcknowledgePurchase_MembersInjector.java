/*
 * Fills the billing and appStateManager fields of an ActionAcknowledgePurchase after the object
 * exists. On every injectMembers call it takes one value from each stored provider and writes it
 * straight into the field.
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
public final class ActionAcknowledgePurchase_MembersInjector implements MembersInjector<ActionAcknowledgePurchase> {
  // This provider is asked once per injectMembers call, so whether the same Billing comes back
  // each time depends on how the provider is bound.
  private final Provider<Billing> billingProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionAcknowledgePurchase_MembersInjector(Provider<Billing> billingProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.billingProvider = billingProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionAcknowledgePurchase> create(
      Provider<Billing> billingProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new ActionAcknowledgePurchase_MembersInjector(billingProvider, appStateManagerProvider);}

  // Billing is set before appStateManager. With a null instance, billingProvider.get() still runs
  // before the NullPointerException is thrown, and a null value from a provider is stored as it
  // is.
  @Override
  public void injectMembers(ActionAcknowledgePurchase instance) {
    injectBilling(instance, billingProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionAcknowledgePurchase.appStateManager")
  public static void injectAppStateManager(ActionAcknowledgePurchase instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionAcknowledgePurchase.billing")
  public static void injectBilling(ActionAcknowledgePurchase instance, Billing billing) {
    instance.billing = billing;
  }
}
