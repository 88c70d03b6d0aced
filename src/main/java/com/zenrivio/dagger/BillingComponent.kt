/*
 * Declares a Dagger subcomponent that fills the @Inject members of billing and ISP SDK action
 * classes. It uses bindings from BillingServiceModule, plus those of the parent component that
 * creates it. Each action must call its own inject overload on an instance of this component
 * before it touches its injected fields.
 */
package com.zenrivio.dagger

import com.zenrivio.ispsdk.action.ActionISPSDKInitialize
import com.zenrivio.ispsdk.action.ActionISPSubmitAction
import com.zenrivio.sdk.billing.action.ActionAcknowledgePurchase
import com.zenrivio.sdk.billing.action.ActionDebugGCOPurchase
import com.zenrivio.sdk.billing.action.ActionGetActivePurchase
import com.zenrivio.sdk.billing.action.ActionGetSubscriptions
import com.zenrivio.sdk.billing.action.ActionLaunchPurchase
import com.zenrivio.sdk.billing.action.ActionPurchase
import com.zenrivio.sdk.billing.action.ActionSubscriptionSync
import dagger.Subcomponent

/**
 * BillingScope bindings are created once per instance of this subcomponent, so actions injected
 * from the same instance share them.
 */
@Subcomponent(modules = [BillingServiceModule::class])
@BillingScope
interface BillingComponent {

    fun inject(actionDebugGCOPurchase: ActionDebugGCOPurchase)

    fun inject(actionISPSDKInitialize: ActionISPSDKInitialize)

    fun inject(actionISPSubmitAction: ActionISPSubmitAction)

    fun inject(actionPurchase : ActionPurchase)

    fun inject(actionLaunchPurchase : ActionLaunchPurchase)

    fun inject(actionGetSubscriptions : ActionGetSubscriptions)

    fun inject(actionSubscriptionSync : ActionSubscriptionSync)

    fun inject(actionGetActivePurchase : ActionGetActivePurchase)

    fun inject(actionAcknowledgePurchase: ActionAcknowledgePurchase)
}
