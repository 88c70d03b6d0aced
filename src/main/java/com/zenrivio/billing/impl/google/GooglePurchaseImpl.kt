/*
 * Adapts Google Play Billing to the IPayment interface. Most request methods first store the
 * caller's PurchaseListener, then run their work inside GoogleBillingConnection.executeRequest,
 * which is also given purchasesUpdatedListener. Query and acknowledgement results are fed into
 * that same listener, so handlePurchasesUpdated converts each reported list into SDK Purchase
 * models and makes one onPurchaseResponse call. cleanInActivePurchases instead queries the client
 * directly and consumes each non-auto-renewing purchase without notifying anyone. clear drops the
 * listener and disconnects the shared connection.
 */
package com.zenrivio.billing.impl.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenrivio.android.debug.McLog
import com.zenrivio.billing.factory.IPayment
import com.zenrivio.billing.impl.google.GoogleBillingConnection.disconnect
import com.zenrivio.billing.impl.google.GoogleBillingConnection.executeRequest
import com.zenrivio.billing.impl.google.GoogleBillingConnection.getBillingClient
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.request.PurchaseRequest
import java.util.ArrayList
import java.util.Collections

class GooglePurchaseImpl: IPayment {

    companion object {
        const val TAG = "GooglePurchaseImpl"
    }

    /**
     * Set by each request method except cleanInActivePurchases, and nulled by clear. One field
     * serves all requests, so a later call replaces the listener that an earlier, still pending
     * call will report to.
     */
    private var purchaseListener: PurchaseListener? = null

    /**
     * Forwards every purchase of the type only when the response is OK. Any other code, a null
     * list or an empty list yields an empty list, while the original BillingResult still carries
     * the code to the listener.
     */
    private fun notifyQueriedPurchases(payment: GooglePurchaseImpl, context: Context, @BillingClient.SkuType productType: String) = payment.queryPurchasesResult(context, productType) { purchasesResult ->
        @BillingResponseCode val responseCode =
            purchasesResult.responseCode
        val purchases = purchasesResult.purchasesList
        val isPurchasesAvailable = purchases != null && !purchases.isEmpty()
        val sanitizePurchases = ArrayList<Purchase>()
        if (responseCode == BillingResponseCode.OK) {
            if (isPurchasesAvailable) {
                for (purchase in purchases!!) {
                    sanitizePurchases.add(purchase)
                }
            }
        }
        payment.purchasesUpdatedListener.onPurchasesUpdated(
            purchasesResult.billingResult,
            sanitizePurchases
        )
    }

    /** The query's result and list together, as Play's purchases listener hands them over. */
    private class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?) {
        val responseCode: Int get() = billingResult.responseCode
    }

    private fun queryPurchasesResult(
        context: Context,
        @BillingClient.SkuType productType: String, result: (PurchasesResult) -> Unit) {
        // Wraps the asynchronous callback's two arguments into one PurchasesResult so the notify
        // methods can share a single lambda shape.
        getBillingClient(context).queryPurchasesAsync(productType) { billingResult, purchases -> result(PurchasesResult(billingResult, purchases)) }
    }

    /**
     * Single entry point for purchase results; passing this lets handlePurchasesUpdated read the
     * current purchaseListener.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase?>? ->
            handlePurchasesUpdated(this, billingResult, purchases)
        }

    /**
     * Receives each consumeAsync result from consumePurchase and drops it, so consuming reports
     * nothing to purchaseListener.
     */
    private val consumeResponseListener =
        ConsumeResponseListener { billingResult: BillingResult, s: String ->
            ignoreConsumeResult(
                billingResult,
                s
            )
        }

    /**
     * Orders purchases newest first by comparing the second argument's purchaseTime to the
     * first's: times 100 and 200 sort as 200, 100. It is built lazily on first use.
     */
    private val purchaseComparator by lazy {
        Comparator<Purchase> { o1: Purchase, o2: Purchase ->
            val purchase1 = o1
            val purchase2 = o2
            purchase2.purchaseTime.compareTo(purchase1.purchaseTime)
        }
    }

    private fun handlePurchasesUpdated(
        payment: GooglePurchaseImpl,
        billingResult: BillingResult,
        purchases: List<Purchase?>?) {
        // With no listener, for example after clear, the update is dropped without converting
        // anything.
        if (payment.purchaseListener == null) {
            return
        }

        // The flag is true when there are no purchases, so the first branch below handles only a
        // non-empty list.
        val isPurchasesAvailable = (purchases == null || purchases.isEmpty())
        if (!isPurchasesAvailable) {
            val payPurchases = ArrayList<com.zenrivio.sdk.billing.models.Purchase>(purchases!!.size)
            for (purchase in purchases) {
                // Copies each Play purchase field by field; only the first of its skus is kept,
                // and null is used when skus is empty.
                val payPurchase = com.zenrivio.sdk.billing.models.Purchase(
                    purchase!!.orderId,
                    purchase.packageName,
                    purchase.isAutoRenewing,
                    purchase.purchaseTime,
                    purchase.purchaseState,
                    purchase.developerPayload,
                    purchase.purchaseToken,
                    purchase.originalJson,
                    purchase.isAcknowledged,
                    if (purchase.skus.isNotEmpty()) purchase.skus.first() else null,
                    purchase.signature,
                    purchase.accountIdentifiers
                )
                payPurchases.add(payPurchase)
            }
            payment.purchaseListener?.onPurchaseResponse(billingResult.responseCode, payPurchases)
        } else {
            // A null or empty list, such as the null sent after an acknowledgement, still delivers
            // the response code together with an empty list.
            payment.purchaseListener?.onPurchaseResponse(billingResult.responseCode, emptyList())
        }
    }

    private fun ignoreConsumeResult(
        billingResult: BillingResult,
        s: String
    ) {
    }

    /**
     * Queries details for the request's single productId, then launches the flow inside
     * executeRequest; the SKU query itself is issued before executeRequest is called.
     */
    private fun launchPurchaseFlow(activity: Activity, purchase: PurchaseRequest, isUpdate: Boolean) {
        val productIds: MutableList<String> = ArrayList()
        productIds.add(purchase.productId)
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(productIds)
            .setType(purchase.type)
            .build()
        getBillingClient(activity.applicationContext).querySkuDetailsAsync(params) {
                billingResult: BillingResult,
                skuDetailslist: List<SkuDetails?>? ->
            executeRequest(
                activity.applicationContext,
                purchasesUpdatedListener
            ) {
                // Process the result.
                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                if (skuDetailslist == null || skuDetailslist.isEmpty()) {
                    McLog.d(TAG, "launchPurchase() skuDetail is null")
                    // With no details, the caller gets response code 5 and a null list instead of
                    // a launched flow.
                    purchaseListener?.onPurchaseResponse(5, null)
                    return@executeRequest
                }
                // Only one id was requested, so the first entry is the one to buy.
                val skuDetails = skuDetailslist[0]
                val builder = BillingFlowParams.newBuilder()
                builder.setSkuDetails(skuDetails!!)
                // For an upgrade, the old purchase token is set only when the request has one, and
                // the replacement mode comes from the request's prorationMode.
                if (isUpdate) {
                    val updateParams =
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    purchase.oldProductPurchaseToken?.let { updateParams.setOldPurchaseToken(it) }
                    updateParams.setSubscriptionReplacementMode(purchase.prorationMode)
                    builder.setSubscriptionUpdateParams(updateParams.build())
                }
                val flowParams = builder.build()
                // The BillingResult returned by the launch is not examined here.
                launchBillingFlow2(activity, flowParams)
            }
        }
    }

    private fun launchBillingFlow2(
        activity: Activity,
        purchaseRequest: BillingFlowParams): BillingResult {
        return getBillingClient(activity.applicationContext).launchBillingFlow(
            activity,
            purchaseRequest
        )
    }

    /**
     * Sends the acknowledgement for the token and routes its result through notifyAcknowledged.
     */
    private fun acknowledgePurchase(purchaseToken: String,
                                    context: Context,
                                    payment: GooglePurchaseImpl) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            getBillingClient(context).acknowledgePurchase(
                acknowledgePurchaseParams
            ) { billingResult: BillingResult -> notifyAcknowledged(payment, billingResult) }
    }

    private fun notifyAcknowledged(
        payment: GooglePurchaseImpl,
        billingResult: BillingResult) {
        // Passing null purchases makes handlePurchasesUpdated report the acknowledgement's
        // response code with an empty list.
        payment.purchasesUpdatedListener.onPurchasesUpdated(billingResult, null)
    }

    /**
     * Works like notifyQueriedPurchases but keeps only auto-renewing purchases, newest first. For
     * example, renewing purchases at times 100 and 200 plus a non-renewing one at 300 are reported
     * as 200, 100.
     */
    private fun notifyAutoRenewingPurchases(payment: GooglePurchaseImpl, context: Context, productType: String) = payment.queryPurchasesResult(context, productType) { purchasesResult ->
        @BillingResponseCode val responseCode =
            purchasesResult.responseCode
        val purchases = purchasesResult.purchasesList
        val isPurchasesAvailable = purchases != null && !purchases.isEmpty()
        val sanitizePurchases = ArrayList<Purchase>()
        if (responseCode == BillingResponseCode.OK) {
            if (isPurchasesAvailable) {
                for (purchase in purchases!!) {
                    if (purchase.isAutoRenewing) {
                        sanitizePurchases.add(purchase)
                    }
                }
                if (!sanitizePurchases.isEmpty()) {
                    Collections.sort(sanitizePurchases, getPurchaseComparator())
                }
            }
        }
        payment.purchasesUpdatedListener.onPurchasesUpdated(
            purchasesResult.billingResult,
            sanitizePurchases
        )
    }

    private fun consumePurchase(
       context: Context,
       purchase: Purchase) {
            val purchaseToken = purchase.purchaseToken
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            getBillingClient(context).consumeAsync(consumeParams, consumeResponseListener)
    }

    @JvmName("purchaseComparatorOf")
    private fun getPurchaseComparator(): Comparator<Purchase> {
        return purchaseComparator
    }

    /**
     * A plain purchase follows the same flow as upgradeSubscription but adds no subscription
     * update parameters.
     */
    override fun startPurchase(activity: Activity, purchaseRequest: PurchaseRequest, purchaseListener: PurchaseListener) {
        this.purchaseListener = purchaseListener
        launchPurchaseFlow(activity, purchaseRequest, false)
    }

    override fun upgradeSubscription(activity: Activity, purchaseRequest: PurchaseRequest, purchaseListener: PurchaseListener) {
        this.purchaseListener = purchaseListener
        launchPurchaseFlow(activity, purchaseRequest, true)
    }

    /**
     * Reports every purchase of the given type through the current listener once the connection is
     * ready.
     */
    override fun queryPurchases(
        context: Context,
        type: String, purchaseListener: PurchaseListener) {
            this.purchaseListener = purchaseListener
            executeRequest(context, purchasesUpdatedListener) {
                notifyQueriedPurchases(
                    this@GooglePurchaseImpl, context, type
                )
            }
    }

    /**
     * Reports only the auto-renewing purchases of the type, sorted newest first.
     */
    override fun getActivePurchases(
        context: Context,
        type: String, purchaseListener: PurchaseListener){
            this.purchaseListener = purchaseListener
            executeRequest(context, purchasesUpdatedListener) {
                notifyAutoRenewingPurchases(
                    this@GooglePurchaseImpl, context, type
                )
            }
    }

    /**
     * When the query succeeds, consumes every purchase of the type that is not auto-renewing. It
     * leaves purchaseListener untouched and calls the client without executeRequest.
     */
    override fun cleanInActivePurchases(
        context: Context,
       @BillingClient.SkuType type: String) = queryPurchasesResult(context, type) { purchasesResult ->
        @BillingResponseCode val responseCode =
            purchasesResult.responseCode
        val purchases = purchasesResult.purchasesList
        val isPurchasesAvailable = purchases != null && !purchases.isEmpty()
        if (responseCode == BillingResponseCode.OK) {
            if (isPurchasesAvailable) {
                for (purchase in purchases!!) {
                    if (!purchase.isAutoRenewing) {
                        consumePurchase(context, purchase)
                    }
                }
            }
        }
    }

    /**
     * The listener may be null, in which case handlePurchasesUpdated drops the result.
     */
    override fun acknowledgePurchase(
        context: Context,
        purchaseToken: String,
        isAcknowledged: Boolean,
        purchaseListener: PurchaseListener?) {
            this.purchaseListener = purchaseListener
            executeRequest(context, purchasesUpdatedListener) {
                // An already acknowledged purchase skips the Play call and reports a newly
                // constructed BillingResult with no purchases.
                if (!isAcknowledged) acknowledgePurchase(
                    purchaseToken,
                    context,
                    this@GooglePurchaseImpl
                )
                else purchasesUpdatedListener.onPurchasesUpdated(BillingResult(), null)
            }
    }

    /**
     * Drops the listener first so that results arriving later are ignored, then disconnects the
     * shared connection.
     */
    override fun clear() {
        purchaseListener = null
        disconnect()
    }

}
