/*
 * Adapts a descriptor collector to take statuses, emitting each status's service() downstream; a
 * null status passes on as null.
 */
package com.telteno.ucf.domain.service

import com.telteno.ucf.interfaces.service.ServiceDescriptor
import com.telteno.ucf.interfaces.service.ServiceStatus
import kotlinx.coroutines.flow.FlowCollector

class ServiceFlowCollector(private val collector: FlowCollector<ServiceDescriptor?>)
    : FlowCollector<ServiceStatus?> {
    override suspend fun emit(value: ServiceStatus?) {
      collector.emit(value?.service())
    }
}
