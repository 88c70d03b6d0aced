package com.zenrivio.scan.scanners.vsm.scan.model

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.utils.ScanUtil

/**
 * How an on-demand scan ended, as its completion event tells it.
 */
class VSMScanCompletedDetails(event: Event) {
    private val status: String = ScanUtil.getString(event.data["status"]).orEmpty()
    private val threatCount: Long = ScanUtil.getLong(event.data["threat_detect_during_this_scan"], 0L)

    fun getCompletionStatus(): CompletionStatus = CompletionStatus.getCompletionStatus(status)

    /** Threats found during this scan. */
    fun getThreatCount(): Long = threatCount
}
