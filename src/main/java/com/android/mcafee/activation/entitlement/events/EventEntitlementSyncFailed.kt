/*
 * Event reporting a failed entitlement sync; the secondary constructor stores the failure code and
 * message in the inherited data map.
 */
package com.android.mcafee.activation.entitlement.events

import com.android.mcafee.eventsbus.Event

/**
 * EventEntitlementSyncFailed Event class
 */
class EventEntitlementSyncFailed() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
