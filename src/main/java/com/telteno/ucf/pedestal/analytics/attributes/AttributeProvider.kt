package com.telteno.ucf.pedestal.analytics.attributes

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent
import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

/**
 * Gives the attributes of the analytics events that it supports: by default the properties that
 * every event carries; a feature's provider adds its own.
 */
open class AttributeProvider(private val serviceInfos: ServiceInfos) {

    open fun isSupported(functionToExecute: AnalyticsEvent): Boolean = true

    open fun attributes(functionToExecute: AnalyticsEvent, duration: Duration?): Map<String, String> =
        baseEventProperties(serviceInfos, duration)
}
