/*
 * Reports the outcome of restoring one quarantined threat, using the same keys and reason codes as
 * the quarantine status event so consumers can read both the same way.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

class EventVSMUnQuarantineThreatStatus : EventResult {
    companion object {
        const val REQ_THREAT_URL: String = "threat_url"
        const val REQ_FAILURE_REASON_CODE: String = "reason_code"

        const val FAILURE_REASON_CODE_NOT_AVAILABLE: Int = 1
        const val FAILURE_REASON_CODE_INVALID_INPUT: Int = 2
    }
    constructor() : super()

    constructor(aIsSuccess: Boolean, threatUrl: String) : this() {
        this.isSuccess = aIsSuccess
        data[REQ_THREAT_URL] = threatUrl
        McLog.d("EventVSMUnQuarantineThreatStatus", "VSM threat quarantines states:" + this.data)
    }

    /**
     * Chains to the two-argument constructor, so the URL and success flag are set and logged
     * first, then the reason code is added and logged again; the success flag stays as passed.
     */
    constructor(aIsSuccess: Boolean, threatUrl: String, failureReason: Int) : this(aIsSuccess, threatUrl) {
        this.data[REQ_FAILURE_REASON_CODE] = failureReason
        McLog.d("EventVSMUnQuarantineThreatStatus", "VSM threat quarantines states:" + this.data)
    }
}
