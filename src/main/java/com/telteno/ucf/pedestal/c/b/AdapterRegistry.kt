package com.telteno.ucf.pedestal.c.b

import com.telteno.ucf.pedestal.core.telemetry.PedestalClient

/** One telemetry client that hands every outcome on to each of [adapters], in order. */
class AdapterRegistry(private val adapters: List<PedestalClient>) : PedestalClient {

    override fun trackSuccess(event: Any) {
        adapters.forEach { it.trackSuccess(event) }
    }

    override fun trackFailure(event: Any, reason: Any) {
        adapters.forEach { it.trackFailure(event, reason) }
    }
}
