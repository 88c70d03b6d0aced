package com.zenrivio.solnovik.filter

import com.zenrivio.solnovik.AnalyticsContext

/**
 * Lets through only events whose id is defined in the loaded events configuration.
 */
internal object EventFilter {
    fun isValid(eventId: String?): Boolean {
        if (eventId.isNullOrEmpty()) {
            return false
        }
        return AnalyticsContext.getInstance().jsonConfiguration.events.isPresent(eventId)
    }
}
