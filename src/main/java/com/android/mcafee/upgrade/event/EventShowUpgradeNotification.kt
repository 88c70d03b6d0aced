package com.android.mcafee.upgrade.event

import com.android.mcafee.eventsbus.Event

/**
 * Creates event with notification specific data. Like title, message, etc
 */
class EventShowUpgradeNotification : Event {
    constructor() : super()
    /**
     * Stores the values under the plain keys "id", "title", "message" and "event", so readers of
     * this event must use these exact strings.
     */
    constructor(id: Int, title: String, message: String, event: String) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
    }
}
