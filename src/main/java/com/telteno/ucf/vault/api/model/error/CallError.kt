package com.telteno.ucf.vault.api.model.error

import com.telteno.upstream.TelemetryIssue

/** An error of a vault call: whether it is an expected outcome, and how it is reported. */
interface CallError {
    /** Expected errors (e.g. a wrong master key) end the call normally in telemetry. */
    fun isExpected(): Boolean

    fun eventReason(): TelemetryIssue
}
