package com.zenrivio.billing.impl.google

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The one Play billing connection shared by GooglePurchaseImpl and GoogleSubscriptionImpl. Purchase
 * updates from Play go to the listener of the latest request that named one.
 */
object GoogleBillingConnection {

    @JvmStatic
    var retryCount = 0

    private var billingClient: BillingClient? = null

    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    private val updatesListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
        purchasesUpdatedListener?.onPurchasesUpdated(billingResult, purchases)
    }

    @Synchronized
    fun getBillingClient(context: Context): BillingClient {
        return billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(updatesListener)
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
    }

    /**
     * Runs the request on a ready connection, else connects first (ConnectOrRetryListener runs it
     * once set up, or after its retries).
     */
    fun executeRequest(context: Context, listener: PurchasesUpdatedListener?, request: Runnable) {
        if (listener != null) {
            purchasesUpdatedListener = listener
        }
        if (getBillingClient(context).isReady) {
            request.run()
        } else {
            connectOrRetry(context, request)
        }
    }

    fun connectOrRetry(context: Context, runnable: Runnable?) {
        getBillingClient(context).startConnection(ConnectOrRetryListener(runnable, context))
    }

    @Synchronized
    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
        purchasesUpdatedListener = null
        retryCount = 0
    }
}
