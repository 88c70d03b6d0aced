/*
 * Reports the outcome of a trust-app request for one threat: whether it came from the trust API
 * (stored under "request"), the success flag, the threat URL and, on failure, a reason code.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

open class EventVSMTrustAppThreatStatus : EventResult {
    companion object {
        const val REQ_THREAT_URL: String = "threat_url"
        const val REQ_IS_TRUST_REQUEST: String = "request"

        const val REQ_FAILURE_REASON_CODE: String = "reason_code"
        const val FAILURE_REASON_CODE_INVALID_INPUT: Int = 2
    }

    constructor() : super()

    constructor(isFromTrustApi: Boolean, aIsSuccess: Boolean, threatUrl: String) : this() {
        this.isSuccess = aIsSuccess
        data[REQ_IS_TRUST_REQUEST] = isFromTrustApi
        data[REQ_THREAT_URL] = threatUrl
        McLog.d("EventVSMTrustAppThreatStatus", "VSM Trust App threat states:" + this.data)
    }

    /**
     * Always records a failure, because it chains with success set to false, then adds the reason
     * code, so this path logs twice.
     */
    constructor(isFromTrustApi: Boolean, threatUrl: String, failureReason: Int) : this(isFromTrustApi, false, threatUrl) {
        data[REQ_FAILURE_REASON_CODE] = failureReason
        McLog.d("EventVSMTrustAppThreatStatus", "VSM Trust App threat states:" + this.data)
    }
}
