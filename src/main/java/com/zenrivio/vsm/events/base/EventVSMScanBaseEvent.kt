package com.zenrivio.vsm.events.base

import com.android.mcafee.eventsbus.Event

/**
 * Base of the events the VSM engine publishes about its scans and updates; the values travel in
 * the event data.
 */
open class EventVSMScanBaseEvent : Event {
    constructor() : super()

    /** Adds the caller's values to the event data; keys already present are replaced. */
    fun putData(extra: Map<String, Any>) {
        data.putAll(extra)
    }
}
