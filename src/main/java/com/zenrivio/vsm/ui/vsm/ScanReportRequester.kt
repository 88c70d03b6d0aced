package com.zenrivio.vsm.ui.vsm

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.events.EventRequestVSMScanReport

/**
 * responsible for Scan progress report request to VSM
 */
class ScanReportRequester(looper: Looper) : Handler(looper) {
    companion object {
        private const val MSG_REQUEST_SCAN_REPORT = 100
        private const val TAG = "VSM.Req.ScanReport"

        /**
         * Get instance
         * @return requester running on its own handler thread
         */
        fun getScanReported(): ScanReportRequester {
            // Each call starts a new thread; call quit() when done or the thread stays alive.
            val handlerThread =
                HandlerThread("ScanReportRequester")
            handlerThread.start()
            return ScanReportRequester(handlerThread.looper)
        }
    }

    /**
     * Scheduler report request to VSM VS Module
     */
    private fun scheduleReportRequest() {
        val msg = this.obtainMessage(MSG_REQUEST_SCAN_REPORT)
        // Requests repeat once per second: each handled message schedules the next one.
        sendMessageDelayed(msg, 1000)
    }

    override fun handleMessage(msg: Message) {
        if (MSG_REQUEST_SCAN_REPORT == msg.what) {
            McLog.d(TAG, "Requesting Scan Report")
            EventRequestVSMScanReport().publish()
            // Reschedules after publishing, making the request loop run until quit() or removal.
            scheduleReportRequest()
        }
    }

    /**
     * Reset the scheduling report request when report request message is consumed already
     * this is to avoid duplicate and un necessary scan report request
     */
    fun notified() {
        // Removing pending messages first leaves only one queued request, pushed back a full
        // second.
        removeMessages(MSG_REQUEST_SCAN_REPORT)
        scheduleReportRequest()
    }

    fun quit() {
        // Stops the looper; queued messages are dropped and the loop ends.
        looper.quit()
    }

    /**
     * Schedule the report request after some fixed interval
     */
    fun requestReport() {
        // Each call adds another message, so repeated calls without notified() run parallel
        // request loops.
        scheduleReportRequest()
    }
}
