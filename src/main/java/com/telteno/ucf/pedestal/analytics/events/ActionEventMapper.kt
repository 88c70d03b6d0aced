package com.telteno.ucf.pedestal.analytics.events

import com.telteno.ucf.pedestal.analytics.events.actions.Action
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

/**
 * Turns an [Action] into the properties of its analytics event: the action name, its duration
 * when known, and the properties every event carries. Subclasses add the details of their actions.
 */
abstract class ActionEventMapper(private val serviceInfos: ServiceInfos) {

    /** Whether [callback] is tracked at all. */
    abstract fun shouldTrack(callback: Action): Boolean

    open fun eventProperties(callback: Action, duration: Duration?): Map<String, String> {
        val properties = mutableMapOf("action" to callback.actionName())
        duration?.let { properties["duration_ms"] = it.inWholeMilliseconds.toString() }
        properties.putAll(serviceInfos.properties())
        return properties
    }
}
