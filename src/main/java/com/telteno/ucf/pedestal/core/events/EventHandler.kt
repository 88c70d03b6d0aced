package com.telteno.ucf.pedestal.core.events

import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.core.events.model.Event
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

/** Handles a feature's events: decides which it handles, and gives their properties. */
open class EventHandler(private val infos: ServiceContext) {

    open fun canHandle(callback: Event): Boolean = true

    open fun properties(callback: Event, duration: Duration?): Map<String, String> =
        baseEventProperties(infos, duration)
}
