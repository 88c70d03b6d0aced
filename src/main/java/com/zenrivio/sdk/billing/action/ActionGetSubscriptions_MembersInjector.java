/*
 * Injects only a Billing into ActionGetSubscriptions; unlike the other injectors in this package,
 * it has no AppStateManager provider.
 */
package com.zenrivio.sdk.billing.action;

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
public final class ActionGetSubscriptions_MembersInjector implements MembersInjector<ActionGetSubscriptions> {
  private final Provider<Billing> billingProvider;

  public ActionGetSubscriptions_MembersInjector(Provider<Billing> billingProvider) {
    this.billingProvider = billingProvider;
  }

  public static MembersInjector<ActionGetSubscriptions> create(Provider<Billing> billingProvider) {
    return new ActionGetSubscriptions_MembersInjector(billingProvider);}

  // Calls billingProvider.get() each time, so a reused injector hands each new
  // ActionGetSubscriptions whatever the provider yields at that moment. A null instance causes a
  // NullPointerException inside injectBilling.
  @Override
  public void injectMembers(ActionGetSubscriptions instance) {
    injectBilling(instance, billingProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionGetSubscriptions.billing")
  public static void injectBilling(ActionGetSubscriptions instance, Billing billing) {
    instance.billing = billing;
  }
}
