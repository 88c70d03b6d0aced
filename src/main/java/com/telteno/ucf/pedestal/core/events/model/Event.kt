package com.telteno.ucf.pedestal.core.events.model

/** An event that an [com.telteno.ucf.pedestal.core.events.EventHandler] handles. */
typealias Event = com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
