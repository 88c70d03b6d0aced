package com.zenrivio.android.analytics.event

import com.android.mcafee.eventsbus.Event

/**
 * Reports that a screen was shown; the map holds the screen's fields.
 */
class ScreenEvent : Event {
    constructor() : super()
    constructor(eventData: Map<String, Any?>) : this() {
        eventData.forEach { (key, value) -> if (value != null) data[key] = value }
    }
}
