/*
 * Reacts to the billing client's setup callback using the retry counter kept on
 * GoogleBillingConnection and shared by every listener. Success, or a count of 2, runs the pending
 * request and zeroes the counter. Any other result increments the counter and calls connectOrRetry
 * again.
 */
package com.zenrivio.billing.impl.google

import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class ConnectOrRetryListener(private val runnable: Runnable?, private val context: Context) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Retries the connection up to two times, then runs the request regardless of the result
        if (billingResult.responseCode == BillingResponseCode.OK || GoogleBillingConnection.retryCount == 2) {
            runnable?.run()
            GoogleBillingConnection.retryCount = 0
        } else {
            GoogleBillingConnection.retryCount++
            GoogleBillingConnection.connectOrRetry(context, runnable)
        }
    }

    override fun onBillingServiceDisconnected() {}

}
