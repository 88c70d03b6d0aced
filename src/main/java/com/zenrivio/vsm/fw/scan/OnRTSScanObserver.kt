/*
 * Bridges the engine's real-time scan callbacks onto the app event bus. A detected threat is first
 * written to the threat manager, then published with its details, then followed by a threat count
 * event. Clean and completed callbacks only publish. A null infected object or scan object is
 * skipped, and a null result list is published as an empty one.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RTS_TYPE
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.VSMRealTimeScanObserver
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.vsm.events.EventVSMOnRTSOnOnClean
import com.zenrivio.vsm.events.EventVSMOnRTSScanCompleted
import com.zenrivio.vsm.events.EventVSMOnThreatDetected
import com.zenrivio.vsm.fw.scan.util.Utils

/**
 * Follows the real-time scans (new apps, files, messages): detected threats are stored with the
 * threat manager and published as RTS detections, clean objects and completed scans are published
 * as their RTS events.
 */
class OnRTSScanObserver(private val vsmManager: VSMManager) : VSMRealTimeScanObserver {

    override fun onStart(rtsType: RTS_TYPE?) {
        McLog.d(TAG, "RTS scan started:$rtsType")
    }

    override fun onThreatDetected(infectedObj: VSMInfectedObj?) {
        if (infectedObj == null) {
            McLog.d(TAG, "onThreatDetected infected obj is null")
            return
        }
        // The threat is stored before either event goes out, so the order is store, publish the
        // detection, then publish the count.
        Utils.addThreats(vsmManager.threatManager, infectedObj, false, TAG)
        val event = EventVSMOnThreatDetected(true)
        Utils.fillThreatDetails(TAG, listOf(infectedObj), event)
        event.publish()
        Utils.publishScanCountEvent()
    }

    override fun onClean(scanObj: VSMScanObj?, weight: Int) {
        scanObj ?: return
        // A missing id or display name becomes an empty string, so the event is still published
        // for every non-null scan object.
        EventVSMOnRTSOnOnClean(scanObj.id ?: "", scanObj.contentType, scanObj.displayName ?: "").publish()
    }

    override fun onCompleted(rtsType: RTS_TYPE?, enumeratorName: String?, infectedObjs: List<VSMInfectedObj>?) {
        McLog.d(TAG, "RTS scan completed:$rtsType, $enumeratorName, threats:${infectedObjs?.size ?: 0}")
        val event = EventVSMOnRTSScanCompleted(contentTypeOf(rtsType))
        Utils.fillThreatDetails(TAG, infectedObjs ?: emptyList(), event)
        event.publish()
    }

    /**
     * Maps the scan type to the content type of the completion event: FILE gives FILE, and MESSAGE
     * gives SMS. Any other value, including null, is reported as APP.
     */
    private fun contentTypeOf(rtsType: RTS_TYPE?): VSMContentType = when (rtsType) {
        RTS_TYPE.FILE -> VSMContentType.FILE
        RTS_TYPE.MESSAGE -> VSMContentType.SMS
        else -> VSMContentType.APP
    }

    companion object {
        private const val TAG = "RTSObserver"
    }
}
