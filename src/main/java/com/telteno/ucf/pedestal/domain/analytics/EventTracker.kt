package com.telteno.ucf.pedestal.domain.analytics

import com.telteno.ucf.pedestal.domain.analytics.model.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.AnalyticsService
import org.json.JSONObject
import kotlin.time.Duration

/**
 * Reports a feature's analytics events: each event that [shouldTrack] accepts is sent under its
 * name with the feature's [attributes] and, when known, its duration.
 */
abstract class EventTracker(private val service: AnalyticsService) {

    abstract fun attributes(event: AnalyticsEvent, duration: Duration?): Map<String, String>

    abstract fun shouldTrack(event: AnalyticsEvent): Boolean

    fun track(event: AnalyticsEvent, duration: Duration? = null) {
        if (!shouldTrack(event)) return
        val json = JSONObject()
        attributes(event, duration).forEach { (key, value) -> json.put(key, value) }
        duration?.let { json.put("duration_ms", it.inWholeMilliseconds) }
        service.trackEvent(event.name, json, null, false)
    }
}
