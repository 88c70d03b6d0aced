package com.zenrivio.android.analytics.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks the analytics component to report one event; the map holds the event's fields (fields
 * without a value are left out).
 */
class SendAnalyticsEvent : Event {
    constructor() : super()
    constructor(eventData: Map<String, Any?>) : this() {
        eventData.forEach { (key, value) -> if (value != null) data[key] = value }
    }
}
