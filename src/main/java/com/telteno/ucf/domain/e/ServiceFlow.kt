/*
 * Wraps a snapshot flow so that collectors receive each snapshot's service info through
 * ServiceFlowCollector, and a null snapshot yields null.
 */
package com.telteno.ucf.domain.e

import com.telteno.ucf.interfaces.service.DeviceSnapshot
import com.telteno.ucf.interfaces.service.ServiceInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceFlow(private val source: Flow<DeviceSnapshot?>) : Flow<ServiceInfo?> {
    override suspend fun collect(collector: FlowCollector<ServiceInfo?>) = source.collect(ServiceFlowCollector(collector))
}
