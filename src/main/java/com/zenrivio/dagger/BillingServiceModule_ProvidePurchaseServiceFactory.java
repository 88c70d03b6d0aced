/*
 * Dagger-generated factory that gets an IPayment from BillingServiceModule.providePurchaseService,
 * passing it a PaymentType from the provider it holds.
 */
package com.zenrivio.dagger;

import com.zenrivio.billing.factory.IPayment;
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
public final class BillingServiceModule_ProvidePurchaseServiceFactory implements Factory<IPayment> {
  private final BillingServiceModule module;

  private final Provider<PaymentType> paymentTypeProvider;

  public BillingServiceModule_ProvidePurchaseServiceFactory(BillingServiceModule module,
      Provider<PaymentType> paymentTypeProvider) {
    this.module = module;
    this.paymentTypeProvider = paymentTypeProvider;
  }

  @Override
  public IPayment get() {
    // Pulls the PaymentType from its provider on each call, so a change in what that provider
    // returns changes which IPayment the module builds.
    return providePurchaseService(module, paymentTypeProvider.get());
  }

  public static BillingServiceModule_ProvidePurchaseServiceFactory create(
      BillingServiceModule module, Provider<PaymentType> paymentTypeProvider) {
    return new BillingServiceModule_ProvidePurchaseServiceFactory(module, paymentTypeProvider);
  }

  public static IPayment providePurchaseService(BillingServiceModule instance,
      PaymentType paymentType) {
    // A null IPayment from the module raises a NullPointerException here rather than being handed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseService(paymentType));
  }
}
