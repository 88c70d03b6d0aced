/*
 * Dagger-generated factory that assembles a Billing object by handing an IPayment and an
 * ISubscription, each taken from its provider, to BillingServiceModule.provideBilling.
 */
package com.zenrivio.dagger;

import com.zenrivio.billing.factory.IPayment;
import com.zenrivio.billing.factory.ISubscription;
import com.zenrivio.sdk.billing.Billing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingServiceModule_ProvideBillingFactory implements Factory<Billing> {
  private final BillingServiceModule module;

  private final Provider<IPayment> paymentProvider;

  private final Provider<ISubscription> subscriptionProvider;

  public BillingServiceModule_ProvideBillingFactory(BillingServiceModule module,
      Provider<IPayment> paymentProvider, Provider<ISubscription> subscriptionProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public Billing get() {
    // Resolves payment before subscription on every call, and the module is asked for a new
    // Billing each time.
    return provideBilling(module, paymentProvider.get(), subscriptionProvider.get());
  }

  // Wraps the module and the two providers without resolving anything; work happens only when
  // get() is called.
  public static BillingServiceModule_ProvideBillingFactory create(BillingServiceModule module,
      Provider<IPayment> paymentProvider, Provider<ISubscription> subscriptionProvider) {
    return new BillingServiceModule_ProvideBillingFactory(module, paymentProvider, subscriptionProvider);
  }

  public static Billing provideBilling(BillingServiceModule instance, IPayment payment,
      ISubscription subscription) {
    // Turns a null Billing from the module into a NullPointerException at the point of provision.
    return Preconditions.checkNotNullFromProvides(instance.provideBilling(payment, subscription));
  }
}
