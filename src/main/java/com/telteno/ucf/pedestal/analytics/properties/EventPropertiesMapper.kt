package com.telteno.ucf.pedestal.analytics.properties

import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

/**
 * Gives the properties of an analytics event: by default the properties that every event carries;
 * a feature's mapper adds its own and decides which events it tracks.
 */
open class EventPropertiesMapper(private val infos: ServiceContext) {

    open fun eventProperties(event: AnalyticsEvent, timeout: Duration?): Map<String, String> =
        baseEventProperties(infos, timeout)

    open fun shouldTrack(event: AnalyticsEvent): Boolean = true
}
