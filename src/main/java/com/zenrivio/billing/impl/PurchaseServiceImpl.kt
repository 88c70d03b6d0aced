/*
 * Adapts an IPayment to the SDK PurchaseService interface, passing most calls straight through
 * with their arguments unchanged. The one branch is upgradeSubscription. With an old product id it
 * delegates directly. Without one, it queries active purchases of the request's type and hands the
 * result to an UpgradeSubscriptionListener built from the request, this service, the activity and
 * the caller's listener.
 */
package com.zenrivio.billing.impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.zenrivio.billing.factory.IPayment
import com.zenrivio.sdk.billing.PurchaseService
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.request.PurchaseRequest

class PurchaseServiceImpl(purchaseService: IPayment) : PurchaseService {

    companion object {
        const val TAG = "PurchaseServiceImpl"
    }

    /**
     * Public, so code holding this wrapper can reach the underlying IPayment directly.
     */
    val purchaseService: IPayment = purchaseService

    override fun queryPurchases(
        context: Context,
        type: String,
        purchaseListener: PurchaseListener
    ) {
        purchaseService.queryPurchases(context, type, purchaseListener)
    }

    override fun getActivePurchases(
        context: Context,
        type: String,
        purchaseListener: PurchaseListener
    ) {
        purchaseService.getActivePurchases(context, type, purchaseListener)
    }

    override fun acknowledgePurchase(
        context: Context,
        purchaseToken: String,
        isAcknowledged: Boolean,
        purchaseListener: PurchaseListener?
    ) {
        purchaseService.acknowledgePurchase(context, purchaseToken, isAcknowledged, purchaseListener)
    }

    override fun cleanInActivePurchases(context: Context, type: String) {
        purchaseService.cleanInActivePurchases(context, type)
    }


    override fun startPurchase(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    ) {
        purchaseService.startPurchase(activity, purchaseRequest, purchaseListener)
    }


    override fun upgradeSubscription(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    ) {
        // TextUtils.isEmpty is true for both null and an empty id, so either one takes the
        // active-purchases path.
        if (!TextUtils.isEmpty(purchaseRequest.oldProductId)) {
            purchaseService.upgradeSubscription(activity, purchaseRequest, purchaseListener)

        } else {
            // No old product id given: fetch the active purchases first and
            // continue the upgrade from the listener
            val context = activity.applicationContext
            // The query gets the application context, while the activity itself is handed to the
            // listener along with this wrapper.
            purchaseService.getActivePurchases(
                context,
                purchaseRequest.type,
                UpgradeSubscriptionListener(
                    purchaseRequest,
                    this,
                    activity,
                    purchaseListener
                )
            )
        }
    }

    /**
     * BillingImpl shares one IPayment across every wrapper it creates, so clearing here affects
     * all of them.
     */
    override fun clear() {
        purchaseService.clear()
    }
}
