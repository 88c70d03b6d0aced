package com.zenrivio.safewifi.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the unsafe-network notification to be shown.
 */
class ShowUnsecureNotificationEvent : Event {

    constructor() : super()

    /**
     * Fills the event's data map under fixed keys; receivers read id, title, message and event by
     * these names.
     */
    constructor(id: Int, title: String, message: String, event: String) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
    }
}
