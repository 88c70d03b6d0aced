package com.android.mcafee.identity.analytics

import com.android.mcafee.eventsbus.Event

/**
 * Analytics event of the dark web monitoring screens; carries the hit map as is (null values
 * are left out), and is handled like any other analytics event.
 */
class DWSAnalyticsEvent(eventData: Map<String, Any?>) : Event() {
    init {
        eventData.forEach { (key, value) -> if (value != null) data[key] = value }
    }
}
