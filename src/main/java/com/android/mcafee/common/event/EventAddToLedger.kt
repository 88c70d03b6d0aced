/*
 * Event recording a state string and a Long timestamp in milliseconds. The timestamp defaults to
 * the current wall-clock time when the event is built.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class EventAddToLedger : Event {
    constructor() : super()

    constructor(
        state: String,
        timeInMillis: Long = System.currentTimeMillis()
    ) : this() {
        data[STATE] = state
        // Stored as a Long, so readers must cast the value to Long.
        data[TIME_IN_MILLIS] = timeInMillis
    }

    companion object {
        const val STATE = "state"
        const val TIME_IN_MILLIS = "timeInMillis"
    }
}
