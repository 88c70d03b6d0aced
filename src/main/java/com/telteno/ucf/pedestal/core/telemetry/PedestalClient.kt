package com.telteno.ucf.pedestal.core.telemetry

/** Receives the outcome of each tracked operation: a success, or a failure with its reason. */
interface PedestalClient {
    fun trackSuccess(event: Any)
    fun trackFailure(event: Any, reason: Any)
}
