package com.telteno.ucf.pedestal.analytics.properties.event

/** An analytics event, known by its [eventName]. */
interface AnalyticsEvent {
    val eventName: String
}
