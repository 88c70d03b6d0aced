/*
 * Reports whether ignoring one threat succeeded, setting the inherited success flag and storing
 * the threat URL before logging the data.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

/** Broadcast after ignoring a threat. */
class EventVSMIgnoreThreatStatus : EventResult {
    companion object {
        const val REQ_THREAT_URL = "threat_url"
    }
    
    constructor()

    constructor(threatUrl: String, aIsSuccess: Boolean) : this() {
        isSuccess = aIsSuccess
        data[REQ_THREAT_URL] = threatUrl
        McLog.d("EventVSMIgnoreThreatStatus", "VSM threat deleted states:$data")
    }
}
