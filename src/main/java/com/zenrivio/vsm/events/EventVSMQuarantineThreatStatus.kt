/*
 * Reports the outcome of quarantining one threat: a success flag, the threat URL and, through the
 * three-argument constructor, a numeric failure reason such as one of the two codes declared here.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

open class EventVSMQuarantineThreatStatus : EventResult {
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
        McLog.d("EventVSMQuarantineThreatStatus", "VSM threat quarantines states:" + this.data)
    }

    /**
     * Chains to the two-argument constructor, so success and URL are set and logged before the
     * reason code is added and logged again; the reason code does not change the success flag.
     */
    constructor(aIsSuccess: Boolean, threatUrl: String, failureReason: Int) : this(aIsSuccess, threatUrl) {
        data[REQ_FAILURE_REASON_CODE] = failureReason
        McLog.d("EventVSMQuarantineThreatStatus", "VSM threat quarantines states:" + this.data)
    }
}
