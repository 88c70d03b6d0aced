/*
 * Turns real-time scan events from VSMRTSEventResponseHandler into one RTScanReport per completed
 * scan and passes it to the listener. A clean event only stores its result; the completion event
 * pairs that stored result with the threat result, dispatches the pair, then resets to empty
 * placeholders. Nothing is received until listenForRTScanEvents registers the handler, and cleanUp
 * unregisters it and drops any pending clean result.
 */
package com.zenrivio.vsm.ui.vsm

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.scan.VSMCleanObject
import com.zenrivio.vsm.ui.scan.VSMRTSEventResponseHandler

/**
 * Handle Real time scanning module completed will ui data model.
 */
class VSMRTSNotifyManager(mContext: Context, mListener: VSMRTSActionListener) {

    companion object {
        private val logTag = VSMRTSNotifyManager::class.java.simpleName
    }

    ///VSM RTScanning listener, pass scan report to here
    interface VSMRTSActionListener {
        ///it receive the Scan Report
        public fun onHandleReport(rtScanReport: RTScanReport)
    }

    ///Clean object description
    data class RTCleanScanReport(val contentType: VSMContentType?, val scannedObj: VSMCleanObject?) {
        public override fun toString(): String {
            return "RTCReport[CT:$contentType, Obj:$scannedObj]"
        }
    }

    ///Threat object description
    data class RTThreatScanReport(val contentType: VSMContentType?, val threats: VSMThreatsAdapter?) {
        public override fun toString(): String {
            var s = ""
            if (threats != null) {
                // Each element is cast to BaseThreat to read its infected object name; names are
                // joined with spaces and the count is appended, so threats on "a.apk" and "b.apk"
                // give "a.apk b.apk 2".
                threats.vsmThreats.forEach { s = s + (it as BaseThreat).infectedObjectName + " " }
                s += threats.vsmThreats.size
            }
            return "RTReport[CT:$contentType, threat:$s]"
        }
    }

    ///Scan report description
    data class RTScanReport(val mRTCleanScanReport: RTCleanScanReport, val mRTThreatScanReport: RTThreatScanReport) {
        public override fun toString(): String {
            return "RTSReport[Clean:$mRTCleanScanReport, Threat:$mRTThreatScanReport]"
        }
    }

    private var listener: VSMRTSActionListener
    /**
     * Holds the latest clean result since the last completion, or a report with null fields when
     * none arrived.
     */
    private lateinit var cleanScanReport: RTCleanScanReport
    private lateinit var threatScanReport: RTThreatScanReport
    private lateinit var scanReport: RTScanReport
    private val eventResponseHandler: VSMRTSEventResponseHandler

    init {
        listener = mListener
        // Fills all three lateinit reports before any callback can run, so onRTSScanCompleted can
        // read cleanScanReport even if no clean event came first.
        resetReports()
        eventResponseHandler = VSMRTSEventResponseHandler(mContext, object : VSMRTSEventResponseHandler.RTSScanEventListener {
            override fun onRTSScanClean(contentType: VSMContentType, scannedObj: VSMCleanObject) {
                // Only stored here; it reaches the listener with the next completion event.
                cleanScanReport = RTCleanScanReport(contentType, scannedObj)
            }

            override fun onRTSScanCompleted(contentType: VSMContentType, vsmThreatAdapter: VSMThreatsAdapter) {
                McLog.d(logTag, "onRTSScanCompleted:CT=$contentType:Size:${vsmThreatAdapter.vsmThreats.size}")
                threatScanReport = RTThreatScanReport(contentType, vsmThreatAdapter)
                // Pairs the threat result with the stored clean report, which may still be the
                // empty placeholder.
                scanReport = RTScanReport(cleanScanReport, threatScanReport)
                dispatchReport()
                // Clearing after dispatch keeps this scan's clean object out of the next scan's
                // report.
                resetReports()
            }

            // Detected threats are only logged; the listener sees threats only through the
            // completed callback.
            override fun onRTSThreatDetected(contentType: VSMContentType, threats: VSMThreatsAdapter) {
                McLog.d(logTag, "onRTSThreatDetected,CT:$contentType,Size:${threats.vsmThreats.size}")
            }

            override fun onRTSScanStarted(contentType: VSMContentType) {

            }
        })
    }

    private fun resetReports() {
        cleanScanReport = RTCleanScanReport(null, null)
        threatScanReport = RTThreatScanReport(null, null)
        scanReport = RTScanReport(cleanScanReport, threatScanReport)
    }

    private fun dispatchReport() {
        listener.onHandleReport(scanReport)
    }

    /**
     * Unregisters and discards any clean result still waiting for a completion event.
     */
    fun cleanUp() {
        eventResponseHandler.unregister()
        resetReports()
    }

    /**
     * Returns this so registration can be chained onto construction.
     */
    fun listenForRTScanEvents(): VSMRTSNotifyManager {
        eventResponseHandler.register()
        return this
    }
}
