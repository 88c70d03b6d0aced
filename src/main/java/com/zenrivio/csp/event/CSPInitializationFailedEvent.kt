package com.zenrivio.csp.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the cloud services (CSP) client initialization ends; carries the status code and
 * message.
 */
class CSPInitializationFailedEvent() : Event() {

    constructor(code: String, message: String) : this() {
        data["code"] = code
        data["message"] = message
    }
}
