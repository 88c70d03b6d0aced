package com.telteno.ucf.pedestal.telemetry.event.model

/** An event for telemetry, by the name it is reported under. */
interface TelemetryEvent {
    fun name(): String
}
