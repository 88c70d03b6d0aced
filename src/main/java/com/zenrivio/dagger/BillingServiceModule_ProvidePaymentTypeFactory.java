/*
 * Dagger-generated factory with no dependencies: each get() asks
 * BillingServiceModule.providePaymentType for the PaymentType that the purchase and subscription
 * factories take as input.
 */
package com.zenrivio.dagger;

import com.zenrivio.sdk.billing.PaymentType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingServiceModule_ProvidePaymentTypeFactory implements Factory<PaymentType> {
  private final BillingServiceModule module;

  public BillingServiceModule_ProvidePaymentTypeFactory(BillingServiceModule module) {
    this.module = module;
  }

  @Override
  public PaymentType get() {
    return providePaymentType(module);
  }

  public static BillingServiceModule_ProvidePaymentTypeFactory create(BillingServiceModule module) {
    return new BillingServiceModule_ProvidePaymentTypeFactory(module);
  }

  public static PaymentType providePaymentType(BillingServiceModule instance) {
    // Fails with a NullPointerException when the module returns no PaymentType.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentType());
  }
}
