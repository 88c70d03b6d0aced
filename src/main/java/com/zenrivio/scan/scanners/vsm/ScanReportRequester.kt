/*
 * A Handler that, once started, asks ScanEventHandler for a scan report one second after each
 * scheduling and reschedules itself after every request, so reports keep coming until the looper
 * quits. notified() drops the pending request and starts the one-second wait again, and quit()
 * stops the looper.
 */
package com.zenrivio.scan.scanners.vsm

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.scanners.vsm.scan.ScanEventHandler

internal class ScanReportRequester(looper: Looper) : Handler(looper) {


    companion object {

        private const val REQUEST_REPORT = 100

        /**
         * Each read starts a new HandlerThread and returns a new handler bound to its looper,
         * because nothing is cached.
         */
        val scanReported: ScanReportRequester
            get() {
                val handlerThread = HandlerThread("ScanReportRequester")
                handlerThread.start()
                return ScanReportRequester(handlerThread.looper)
            }
    }

    private fun scheduleReport() {
        val message = obtainMessage(ScanReportRequester.REQUEST_REPORT)
        sendMessageDelayed(message, 1000)
    }

    override fun handleMessage(msg: Message) {
        if (ScanReportRequester.REQUEST_REPORT == msg.what) {
            McLog.d("DevScan.VSM", "Requesting Scan Report")
            ScanEventHandler.queryScanReport()
            scheduleReport()
        }
    }

    fun notified() {
        // Removing the queued request first keeps one request pending, so the next query comes one
        // second after this call.
        removeMessages(ScanReportRequester.REQUEST_REPORT)
        scheduleReport()
    }

    @Suppress("unused")
    fun quit() {
        looper.quitSafely()
    }

    fun requestReport() {
        scheduleReport()
    }

}
