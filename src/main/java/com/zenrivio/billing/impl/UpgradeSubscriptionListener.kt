package com.zenrivio.billing.impl

import android.app.Activity

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.Purchase
import com.zenrivio.sdk.billing.models.request.PurchaseRequest

/**
 * Receives the active purchases that PurchaseServiceImpl.upgradeSubscription asked for when the
 * request named no old product. The newest active purchase becomes the one replaced; with none,
 * the request goes on as a new purchase.
 */
class UpgradeSubscriptionListener(
    private val purchaseRequest: PurchaseRequest,
    private val purchaseService: PurchaseServiceImpl,
    private val activity: Activity,
    private val purchaseListener: PurchaseListener
) : PurchaseListener {

    companion object {
        const val TAG = "UpgradeSubscriptionListener"
    }

    override fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?) {
        // Active purchases come sorted newest first.
        val activePurchase = if (responseCode == 0) purchases?.firstOrNull() else null
        if (activePurchase?.sku.isNullOrEmpty()) {
            McLog.d(TAG, "no active purchase (responseCode=$responseCode), starting a new purchase")
            purchaseService.startPurchase(activity, purchaseRequest, purchaseListener)
        } else {
            purchaseRequest.oldProductId = activePurchase!!.sku
            purchaseRequest.oldProductPurchaseToken = activePurchase.purchaseToken
            purchaseService.purchaseService.upgradeSubscription(activity, purchaseRequest, purchaseListener)
        }
    }
}
