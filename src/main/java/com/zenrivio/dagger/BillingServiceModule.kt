/*
 * Dagger module that wires billing: the payment type picks the purchase and subscription
 * implementations, and both go into one BillingImpl. Those three are BillingScope, so a component
 * shares one of each. The payment type itself is rebuilt on each request.
 */
package com.zenrivio.dagger

import com.zenrivio.billing.factory.IPayment
import com.zenrivio.billing.factory.ISubscription
import com.zenrivio.billing.impl.BillingImpl
import com.zenrivio.billing.impl.google.GooglePurchaseImpl
import com.zenrivio.billing.impl.google.GoogleSubscriptionImpl
import com.zenrivio.sdk.billing.Billing
import com.zenrivio.sdk.billing.PaymentType
import dagger.Module
import dagger.Provides

/**
 * Billing over the store that PaymentType names; Google Play is the only one.
 */
@Module
class BillingServiceModule {

    @Provides
    fun providePaymentType(): PaymentType = PaymentType.GOOGLE_PLAY

    /**
     * A Kotlin when expression must be exhaustive, so a new PaymentType value will not compile
     * until each provider has a branch for it.
     */
    @Provides
    @BillingScope
    fun providePurchaseService(paymentType: PaymentType): IPayment = when (paymentType) {
        PaymentType.GOOGLE_PLAY -> GooglePurchaseImpl()
    }

    @Provides
    @BillingScope
    fun provideSubscriptionService(paymentType: PaymentType): ISubscription = when (paymentType) {
        PaymentType.GOOGLE_PLAY -> GoogleSubscriptionImpl()
    }

    @Provides
    @BillingScope
    fun provideBilling(payment: IPayment, subscription: ISubscription): Billing =
        BillingImpl(payment, subscription)
}
