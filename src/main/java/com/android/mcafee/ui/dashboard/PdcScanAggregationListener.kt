/*
 * Receives scan-result callbacks. Success publishes SyncGetCardDetailListEvent on the command bus,
 * while failure is only logged and starts no further work.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCScanService

class PdcScanAggregationListener : PDCScanService.PDCGetScanResultListener {

    override fun onSuccess(getScanResult: PDCScanService.PDCGetScanResult) {
        McLog.d("DashboardViewModel", "getScanResult: onSuccess")
        // Each success publishes a new event, so repeated callbacks publish repeated sync
        // requests.
        Command.publish(SyncGetCardDetailListEvent())
    }

    override fun onFailed(error: PDCError) {
        McLog.d("DashboardViewModel", "getScanResult: onFailed:$error")
    }
}
