package com.telteno.ucf.pedestal.telemetry.tracking.model

/** What telemetry reports about the outcome of an [Event]. */
interface Report {
    /** The name under which the outcome is reported. */
    fun name(): String
}

/** A value that can describe its own outcome to telemetry. */
interface Reporter {
    fun report(): Report
}

/** Why a tracked event did not finish in time. */
enum class TimeoutReason {
    TIMEOUT,
}

/** The tracked event did not finish within its time limit. */
data class TimedOut(val reason: TimeoutReason) : Report {
    override fun name(): String = "timed_out_${reason.name.lowercase()}"
}
