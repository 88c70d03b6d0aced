package com.telteno.ucf.pedestal.analytics.feature

import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.PedestalContext
import kotlin.time.Duration

/**
 * Gives the properties of a feature's analytics events: by default the properties that every
 * event carries; a feature's provider adds its own.
 */
open class EventPropertyProvider(private val infos: PedestalContext) {

    open fun accepts(callback: AnalyticsEvent): Boolean = true

    open fun properties(callback: AnalyticsEvent, uptime: Duration?): Map<String, String> =
        baseEventProperties(infos, uptime)
}
