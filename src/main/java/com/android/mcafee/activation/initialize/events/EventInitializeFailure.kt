package com.android.mcafee.activation.initialize.events

import com.android.mcafee.eventsbus.Event

/** The initialize request failed; code is the HTTP status ("" for a transport error). */
class EventInitializeFailure() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data[CODE] = code
        data[MESSAGE] = message
    }
}
