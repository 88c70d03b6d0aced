package com.zenrivio.android.analytics.event

import com.android.mcafee.eventsbus.Event

/**
 * Reports that a dashboard card was shown or used; the map holds the card's fields.
 */
class CardEvent : Event {
    constructor() : super()
    constructor(eventData: Map<String, Any?>) : this() {
        eventData.forEach { (key, value) -> if (value != null) data[key] = value }
    }
}
