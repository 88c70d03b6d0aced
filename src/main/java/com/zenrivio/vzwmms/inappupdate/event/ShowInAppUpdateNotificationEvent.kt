/*
 * Event whose data map carries the id, title and message used for the in-app update notification.
 */
package com.zenrivio.vzwmms.inappupdate.event

import com.android.mcafee.eventsbus.Event

class ShowInAppUpdateNotificationEvent : Event {

    constructor() : super()

    constructor(id: Int, title: String, message: String) : this() {
        data.put("id", id)
        data.put("title", title)
        data.put("message", message)
    }
}
