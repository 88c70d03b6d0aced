package com.telteno.ucf.domain.service

import com.telteno.ucf.interfaces.service.ServiceDescriptor
import com.telteno.ucf.interfaces.service.ServiceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each status of the source flow to its service descriptor.
 */
class ServiceFlow(private val source: Flow<ServiceStatus>) :
        Flow<ServiceDescriptor?> {
    /**
     * Wraps the given collector so every status from the source is passed on as its descriptor.
     */
    override suspend fun collect(collector: FlowCollector<ServiceDescriptor?>) {
        source.collect(
            ServiceFlowCollector(collector)
        )
    }
}
