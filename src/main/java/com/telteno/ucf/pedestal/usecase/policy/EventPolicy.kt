package com.telteno.ucf.pedestal.usecase.policy

import com.telteno.ucf.pedestal.analytics.baseEventProperties
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import com.telteno.ucf.pedestal.usecase.policy.event.Event
import kotlin.time.Duration

/** Decides which of a feature's events are reported, and with which properties. */
abstract class EventPolicy(private val infos: ServiceInfos) {

    /** Whether [callback] is reported. */
    abstract fun evaluate(callback: Event): Boolean

    open fun properties(callback: Event, duration: Duration?): Map<String, String> =
        baseEventProperties(infos, duration)
}
