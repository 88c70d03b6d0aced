/*
 * Implements UnifiedAnalytics by folding each event or page view, its parameters and any numbers
 * into one string map and passing it to the nested GTS.postData, which does nothing. Timed events
 * keep their start Date in eventDuration from startTimedEvent until endTimedEvent reads and
 * removes it.
 */
package com.pelvatix.neon.analytics

import com.pelvatix.uafanalytics.UnifiedAnalytics
import java.util.Date

/**
 * This is an example for a third party analytics provider
 */

class GTSAnalytics : UnifiedAnalytics {

    /**
     * Keyed by event name, so only the latest start for each name is held.
     */
    val eventDuration = mutableMapOf<String, Date>()

    override var trackPageViewEnabled: Boolean = true
    override var timedEventEnabled: Boolean = true
    override var excludedProperties: List<String>? = emptyList()
    override var superAttributes: Map<String, String>? = emptyMap()
    override var platformId: String = "GTS"

    override fun trackEvent(event: String) {
        GTS.postData(mapOf("event" to event))
    }

    override fun trackPageView(page: String) {
        GTS.postData(mapOf("page" to page))
    }

    override fun trackEvent(
        event: String,
        params: Map<String, String>,
    ) {
        // Copies params so the caller's map stays unchanged; the key is set afterwards, so a param
        // named "event" is overwritten by the event name.
        val datums = params.toMutableMap()
        datums["event"] = event
        GTS.postData(datums)
    }

    override fun trackPageView(
        page: String,
        params: Map<String, String>,
    ) {
        val datums = params.toMutableMap()
        datums["page"] = page
        GTS.postData(datums)
    }

    override fun trackEvent(event: String, params: Map<String, String>, count: Int, sum: Double) {
        val datums = params.toMutableMap()
        datums["event"] = event
        // Numbers go out as their toString text, for example count 3 and sum 2.5 become "3" and
        // "2.5".
        datums["count"] = count.toString()
        datums["sum"] = sum.toString()
        GTS.postData(datums)
    }

    override fun trackEvent(
        event: String,
        params: Map<String, String>,
        count: Int,
        duration: Double,
        sum: Double,
    ) {
        val datums = params.toMutableMap()
        datums["event"] = event
        datums["count"] = count.toString()
        datums["sum"] = sum.toString()
        datums["duration"] = duration.toString()
        GTS.postData(datums)
    }

    override fun endTimedEvent(event: String) {
        val startTime = eventDuration[event]
        val endTime = startTime?.time
        // Removing the entry means a later end call for the same name finds no start.
        eventDuration.remove(event)
        GTS.postData(
            mapOf(
                "event" to event,
                "duration" to endTime.toString(),
            )
        )
    }

    override fun startTimedEvent(event: String) {
        // Overwrites any start already stored for this name.
        eventDuration[event] = Date()
    }

    //Mock Utility to publish data
    class GTS {
        companion object {
            fun postData(data: Map<String, String>) {
                // intentionally a no-op
            }
        }

    }
}
