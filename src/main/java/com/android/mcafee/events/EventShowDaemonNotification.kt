/*
 * Event that carries the id, title, message and event name for a daemon notification in its data
 * map.
 */
package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

class EventShowDaemonNotification() : Event() {
    constructor(id: Int,
                title: String,
                message: String,
                event: String): this() {
        // All four values are Int or String, which Event.serialize supports, so they survive
        // serialization.
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
    }
}
