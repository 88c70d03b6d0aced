package com.zenrivio.billing.factory

import android.app.Activity
import android.content.Context

import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.request.PurchaseRequest

/**
 * Defines the purchase contracts
 */
interface IPayment {


    /**
     * Method to start the purchase flow
     * @param activity : Caller activity to invoke the calls
     * @param purchaseRequest : Payload describing the purchase
     * @param purchaseListener : callback housed for receiving responses
     */
    fun startPurchase(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    )

    /**
     * Implementation for upgrade subscription flow
     * @param activity : Caller activity to invoke the calls
     * @param purchaseRequest : Payload describing the purchase, including the old product id
     * @param purchaseListener : callback housed for receiving responses
     */
    fun upgradeSubscription(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    )


    /**
     * Fetching a list of product bought along with the state of that product.
     * @param context : application or activity context or any context
     * @param type : product type
     * @param purchaseListener : Callback housed for receiving responses. Type: PurchaseListener
     */
    fun queryPurchases(context: Context, type: String, purchaseListener: PurchaseListener)

    /**
     * Fetching a list of active purchases
     * @param context : any context
     * @param type : product type
     * @param purchaseListener : callback housed for receiving responses
     */
    fun getActivePurchases(
        context: Context,
        type: String,
        purchaseListener: PurchaseListener
    )

    /**
     * purchaseListener may be null, so callers can acknowledge without waiting for a result.
     */
    fun acknowledgePurchase(
        context: Context,
        purchaseToken: String,
        isAcknowledged: Boolean,
        purchaseListener: PurchaseListener?
    )

    /**
     * Takes no listener, so callers get no result or failure back from this call.
     */
    fun cleanInActivePurchases(context: Context, type: String)

    /**
     * Takes no arguments, so whatever it releases is held by the implementation itself.
     */
    fun clear()

}
