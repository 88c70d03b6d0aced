package com.telteno.ucf.pedestal.telemetry.tracking

import com.telteno.ucf.pedestal.telemetry.tracking.model.Event
import com.telteno.ucf.pedestal.telemetry.tracking.model.Report
import kotlin.time.Duration

/** Receives what the [EventDispatcher] tracks, with how long it took (null when not measured). */
interface EventHandler {

    fun onEvent(event: Event, duration: Duration?)

    fun onReport(report: Report, event: Event, duration: Duration?)
}
