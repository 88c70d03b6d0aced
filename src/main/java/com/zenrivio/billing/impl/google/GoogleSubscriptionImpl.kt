/*
 * Loads subscription SKU details from Google Play and hands them to a SubscriptionListener as SDK
 * SKUDetail models. getSubscriptionPlan stores the listener and, through
 * GoogleBillingConnection.executeRequest, runs querySkuDetails. The query's callback,
 * notifySubscriptionPlan, converts the list and makes one onSubscriptionResponse call. A single
 * listener field serves all calls: each call replaces it, and clear nulls it before disconnecting
 * the shared connection.
 */
package com.zenrivio.billing.impl.google

import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenrivio.android.debug.McLog
import com.zenrivio.billing.factory.ISubscription
import com.zenrivio.billing.impl.google.GoogleBillingConnection.disconnect
import com.zenrivio.billing.impl.google.GoogleBillingConnection.executeRequest
import com.zenrivio.billing.impl.google.GoogleBillingConnection.getBillingClient
import com.zenrivio.sdk.billing.listener.SubscriptionListener
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billing.models.request.SubscriptionRequest
import java.util.ArrayList

class GoogleSubscriptionImpl: ISubscription {

    companion object {
        const val TAG = "GoogleSubscriptionImpl"
    }

    /**
     * Holds the listener of the latest getSubscriptionPlan call.
     */
    private var subscriptionListener: SubscriptionListener? = null

    override fun clear() {
        subscriptionListener = null
        disconnect()
    }

    override fun getSubscriptionPlan(context: Context, subscriptionRequest: SubscriptionRequest, subscriptionListener: SubscriptionListener) {
        this.subscriptionListener = subscriptionListener
        // Passes null as the purchases listener, because this path only queries SKU details.
        executeRequest(context, null,) {
            querySkuDetails(subscriptionRequest, context, this@GoogleSubscriptionImpl)
        }
    }

    private val subscriptionPurchaseListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase?>? ->
        ignoreSubscriptionUpdate(
            billingResult,
            purchases
        )
    }

    private fun ignoreSubscriptionUpdate(billingResult: BillingResult, purchases: List<Purchase?>?) {}

    /**
     * Reports the response code as received, even when it is not OK, together with the converted
     * details. A null list becomes an empty list, and two details become two SKUDetail entries in
     * the same order.
     */
    private fun notifySubscriptionPlan(subscription: GoogleSubscriptionImpl, billingResult: BillingResult, skuDetails: List<SkuDetails>?) {
        val isSubscriptionInfoAvailable = skuDetails != null && skuDetails.isNotEmpty()
        // Logs whether any detail came back, along with the response code, before notifying.
        McLog.d(TAG, "getSubscriptionPlan() isSubscriptionInfoAvailable(" + isSubscriptionInfoAvailable + "), responseCode(" + billingResult.responseCode + ")")

        @BillingResponseCode val responseCode = billingResult.responseCode

        // After clear, the listener is null and the details are neither converted nor delivered.
        if (subscription.subscriptionListener != null) {
            val skuPlans = if(skuDetails != null) {
                val skuDetailList = ArrayList<SKUDetail>(skuDetails.size)
                for(skuDetail in skuDetails) {
                    val productId = skuDetail.sku
                    val productType = skuDetail.type
                    val price = skuDetail.price
                    val priceAmountMicros = skuDetail.priceAmountMicros
                    val priceCurrencyCode = skuDetail.priceCurrencyCode
                    val subscriptionPeriod = skuDetail.subscriptionPeriod
                    val freeTrialPeriod = skuDetail.freeTrialPeriod
                    val title = skuDetail.title
                    val desc = skuDetail.description
                    val originalJson = skuDetail.originalJson
                    val originalPrice = skuDetail.originalPrice
                    val originalPriceAmountMicros = skuDetail.originalPriceAmountMicros
                    val introductoryPrice = skuDetail.introductoryPrice
                    val introductoryPriceAmountMicros = skuDetail.introductoryPriceAmountMicros
                    val introductoryPricePeriod = skuDetail.introductoryPricePeriod
                    val introductoryPriceCycles = skuDetail.introductoryPriceCycles
                    val iconUrl = skuDetail.iconUrl
                    // Arguments are positional, so their order must match the SKUDetail
                    // constructor's parameter order; every field is copied unchanged.
                    val detail = SKUDetail(productId, productType, price, priceAmountMicros, priceCurrencyCode, subscriptionPeriod, freeTrialPeriod, title, desc, originalJson, originalPrice, originalPriceAmountMicros, introductoryPrice, introductoryPriceAmountMicros, introductoryPricePeriod, introductoryPriceCycles, iconUrl)
                    skuDetailList.add(detail)
                }
                skuDetailList
            }
            else { emptyList() }
            subscription.subscriptionListener?.onSubscriptionResponse(responseCode, skuPlans)
        }
    }

    /**
     * Asks for all of the request's productIds of its type in one query, and the callback passes
     * the returned list and result straight to notifySubscriptionPlan with this instance.
     */
    private fun querySkuDetails(subscriptionReq: SubscriptionRequest, context: Context, subscription: GoogleSubscriptionImpl) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subscriptionReq.productIds)
            .setType(subscriptionReq.type)
            .build()
        getBillingClient(context).querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetails: List<SkuDetails>? -> notifySubscriptionPlan(subscription,billingResult, skuDetails) }
    }

}
