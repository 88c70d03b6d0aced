/*
 * Paces progress and completion for a Wi-Fi sub-scan on a dedicated HandlerThread, so its calls
 * into WifiDeviceSubScanHandler run on that thread in message order. startReportingProgress
 * records the start time and begins progress ticks every 500 ms. reportCompleted asks for
 * completion, which is put off until at least TIME_TO_WAIT_IN_MILLIS after the start. It then
 * cancels pending messages, forces progress to the end and posts completion.
 */
package com.zenrivio.scan.scanners.wifi

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.zenrivio.android.debug.McLog

class WifiProgressReported constructor(looper: Looper, private val mWifiDeviceSubScanHandler: WifiDeviceSubScanHandler):Handler(looper){
    private var startTimeMillis : Long = 0

    companion object {
        private const val PROGRESS_REQUESTED = 100
        private const val SCAN_COMPLETION_REQUESTED = 101

        /**
         * Starts a new thread on each call; its looper ends only through quit.
         */
        fun getWifiScanReporter(wifiDeviceSubScanHandler: WifiDeviceSubScanHandler):WifiProgressReported {
            val handlerThread = HandlerThread("ScanReportRequester")
            handlerThread.start()

            //Initialize our handler class.
            return WifiProgressReported(handlerThread.looper, wifiDeviceSubScanHandler)
        }
    }

    private fun scheduleMessage(msg:Int, delayInMillis : Long) {
        val message = obtainMessage(msg)
        if (0L == delayInMillis)
            sendMessage(message)
        else
            sendMessageDelayed(message, delayInMillis)
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            PROGRESS_REQUESTED -> {
                McLog.d(WifiDeviceSubScanHandler.TAG, "Reporting Wifi progress")
                if (mWifiDeviceSubScanHandler.postProgress()) {
                    scheduleMessage(PROGRESS_REQUESTED, 500L)
                }
            }
            SCAN_COMPLETION_REQUESTED -> {
                val currTime = System.currentTimeMillis()
                val diff = currTime - startTimeMillis
                if (diff < WifiDeviceSubScanHandler.TIME_TO_WAIT_IN_MILLIS) {
                    McLog.d(WifiDeviceSubScanHandler.TAG, "Waiting for timing to expired")
                    // Checks again once the remaining wait has passed, plus 5 ms; for example, a
                    // diff of 1200 gives a delay of 805 ms.
                    scheduleMessage(SCAN_COMPLETION_REQUESTED, 5L +(WifiDeviceSubScanHandler.TIME_TO_WAIT_IN_MILLIS -diff))
                }    else {
                    McLog.d(WifiDeviceSubScanHandler.TAG, "Reporting wifi scan completed")
                    // Clearing both queues keeps stray ticks or repeated completion requests from
                    // reporting after the scan is complete.
                    removeMessages(PROGRESS_REQUESTED)
                    removeMessages(SCAN_COMPLETION_REQUESTED)
                    mWifiDeviceSubScanHandler.postProgress(true)
                    mWifiDeviceSubScanHandler.postScanCompleted()
                }
            }
        }
    }

    /**
     * quitSafely lets messages that are already due run but drops delayed ones.
     */
    fun quit() {
        looper.quitSafely()
    }

    fun reportCompleted() {
        scheduleMessage(SCAN_COMPLETION_REQUESTED, 0L)
    }

    fun startReportingProgress() {
        startTimeMillis = System.currentTimeMillis()

        // Drops any leftover tick so that only one progress chain runs.
        removeMessages(PROGRESS_REQUESTED)
        scheduleMessage(PROGRESS_REQUESTED, 0)
    }
}
