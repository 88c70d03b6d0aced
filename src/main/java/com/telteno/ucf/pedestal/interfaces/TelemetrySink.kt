package com.telteno.ucf.pedestal.interfaces

/** The event reporter, as a feature's call telemetry sends its events through it. */
interface TelemetrySink : EventReporter {
    /** Whether events carry the extra diagnostic fields as well. */
    fun includeExtras(): Boolean
}
