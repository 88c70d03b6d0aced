/*
 * Wraps a scan report string, and the optional detected-threat count is stored only when it is
 * zero or more, so the default of -1 leaves that key out.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.Event

class EventVSMScanReport : Event {

    companion object {
        const val REPORT: String = "report"
        const val THREAT_COUNT: String = "threat_detect_during_this_scan"
    }

    constructor() : super()

    constructor(report: String, threatDetectedCount: Int = -1) : this() {
        this.data[REPORT] = report
        if (threatDetectedCount >= 0) {
            data[THREAT_COUNT] = threatDetectedCount
        }
    }
}
