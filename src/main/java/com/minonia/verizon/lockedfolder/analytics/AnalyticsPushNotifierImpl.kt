/*
 * Implements the analytics push hook by logging one debug line when a push message arrives; the
 * bundle's contents are neither read nor forwarded.
 */
package com.minonia.verizon.lockedfolder.analytics

import android.os.Bundle
import com.minonia.android.analytics.api.AnalyticsPushNotifier
import com.minonia.android.util.Log
import javax.inject.Inject

class AnalyticsPushNotifierImpl @Inject constructor(
    private val log: Log
) : AnalyticsPushNotifier {

    companion object {
        private const val LOG_TAG = "AnalyticsPushNotifierImpl"
    }
    override fun onPushMessageReceived(bundle: Bundle?) {
        log.d(LOG_TAG, "onPushMessageReceived")
    }
}
