package com.telteno.ucf.pedestal.analytics.feature.event

/** An analytics event of a feature, known by its [name]. */
interface AnalyticsEvent {
    fun name(): String
}
