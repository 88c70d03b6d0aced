/*
 * Extends the threats base event with a scan status string and a count of the threats found during
 * this scan.
 */
package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent

/** Broadcast after on demand scan completed. */
class EventVSMOnDemandScanCompleted : EventVSMScanWithThreatsBaseEvent() {
    companion object {
        const val STATUS: String = "status"
        const val THREAT_COUNT: String = "threat_detect_during_this_scan"
    }

    fun setDetectedThreatCount(threatDetectedCount: Int) {
        // A negative count is dropped, which keeps any earlier count or leaves the key absent.
        if (threatDetectedCount >= 0) {
            data.put(THREAT_COUNT, threatDetectedCount)
        }
    }

    fun setStatus(status: String) {
        data.put(STATUS, status)
    }
}
