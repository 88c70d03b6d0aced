package com.telteno.ucf.pedestal.usecase.policy.event

/** An event that an [com.telteno.ucf.pedestal.usecase.policy.EventPolicy] decides on. */
typealias Event = com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
