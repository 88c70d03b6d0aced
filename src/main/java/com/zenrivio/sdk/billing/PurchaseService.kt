package com.zenrivio.sdk.billing

import android.app.Activity
import android.content.Context
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.request.PurchaseRequest

interface PurchaseService {

    /**
     * Method to start the purchase process
     * */
    fun startPurchase(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    )

    /**
     * Method to query the purchases and notify the listener with the status
     * */
    fun queryPurchases(
        context: Context,
        type: String,
        purchaseListener: PurchaseListener
    )

    /**
     * Method to get the active purchases and notify the listener with the status
     * */
    fun getActivePurchases(
        context: Context,
        type: String,
        purchaseListener: PurchaseListener
    )

    /**
     * Method to acknowledge the purchase token
     * */
    fun acknowledgePurchase(
        context: Context,
        purchaseToken: String,
        isAcknowledged: Boolean,
        purchaseListener: PurchaseListener?
    )

    /**
     * Method to upgrade the current active subscription
     * @param activity reference of current activity
     * @param purchaseRequest request describing the upgrade
     * @param purchaseListener listener notified of the result
     */
    fun upgradeSubscription(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        purchaseListener: PurchaseListener
    )

    /**
     * Clean inactive purchases
     * */
    fun cleanInActivePurchases(context: Context, type: String)

    /**
     * Clears the purchase service
     * */
    fun clear()
}
