package com.telteno.ucf.pedestal.analytics.attributes.events

/** An analytics event, known by its name; the same type as the event mappers' events. */
typealias AnalyticsEvent = com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
