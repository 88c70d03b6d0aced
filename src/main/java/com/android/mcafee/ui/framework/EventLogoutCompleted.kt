package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Published once logout has cleared all state; carries the data of the logout event that caused it.
 */
class EventLogoutCompleted() : Event() {
    constructor(logoutData: Map<String, Any>) : this() {
        data.putAll(logoutData)
    }
}
