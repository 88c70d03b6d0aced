package com.telteno.ucf.pedestal.core.reporting.events

/** An event reported upstream, known by its name. */
typealias ReportEvent = com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
