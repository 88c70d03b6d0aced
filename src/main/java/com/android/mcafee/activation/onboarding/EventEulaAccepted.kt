package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

// The no-argument constructor leaves the event data empty.
class EventEulaAccepted() : Event() {
    /**
     * The default makes a call with no arguments ambiguous against the primary constructor, so
     * this is reached with an explicit argument.
     */
    constructor(isEulaAcceptManual: Boolean = false) : this() {
        data.put("is_eula_accepted_manual", isEulaAcceptManual)
    }
}
