package com.telteno.ucf.pedestal.domain.analytics.model

/** An event for analytics, by the name it is reported under. */
interface AnalyticsEvent {
    val name: String
}
