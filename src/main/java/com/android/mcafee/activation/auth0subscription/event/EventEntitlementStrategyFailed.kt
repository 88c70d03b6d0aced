package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the entitlement strategy cannot be fetched. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class EventEntitlementStrategyFailed() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
