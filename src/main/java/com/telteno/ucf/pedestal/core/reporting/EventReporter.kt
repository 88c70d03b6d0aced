package com.telteno.ucf.pedestal.core.reporting

import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.core.reporting.events.ReportEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

/**
 * Gives the attributes of the events it accepts: by default the properties that every event
 * carries; a feature's reporter adds its own.
 */
open class EventReporter(private val infos: ServiceContext) {

    open fun accepts(callback: ReportEvent): Boolean = true

    open fun attributes(callback: ReportEvent, duration: Duration?): Map<String, String> =
        baseEventProperties(infos, duration)
}
