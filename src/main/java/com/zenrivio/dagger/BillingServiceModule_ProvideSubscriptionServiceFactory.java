/*
 * Dagger-generated factory that gets an ISubscription from
 * BillingServiceModule.provideSubscriptionService, using the PaymentType supplied by a held
 * provider.
 */
package com.zenrivio.dagger;

import com.zenrivio.billing.factory.ISubscription;
import com.zenrivio.sdk.billing.PaymentType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingServiceModule_ProvideSubscriptionServiceFactory implements Factory<ISubscription> {
  private final BillingServiceModule module;

  private final Provider<PaymentType> paymentTypeProvider;

  public BillingServiceModule_ProvideSubscriptionServiceFactory(BillingServiceModule module,
      Provider<PaymentType> paymentTypeProvider) {
    this.module = module;
    this.paymentTypeProvider = paymentTypeProvider;
  }

  @Override
  public ISubscription get() {
    // Looks up the PaymentType afresh on every call before delegating, so the subscription service
    // follows whatever the provider currently yields.
    return provideSubscriptionService(module, paymentTypeProvider.get());
  }

  public static BillingServiceModule_ProvideSubscriptionServiceFactory create(
      BillingServiceModule module, Provider<PaymentType> paymentTypeProvider) {
    return new BillingServiceModule_ProvideSubscriptionServiceFactory(module, paymentTypeProvider);
  }

  public static ISubscription provideSubscriptionService(BillingServiceModule instance,
      PaymentType paymentType) {
    // Rejects a null result from the module with a NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionService(paymentType));
  }
}
