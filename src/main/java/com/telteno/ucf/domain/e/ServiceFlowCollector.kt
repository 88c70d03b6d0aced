/*
 * Forwards each snapshot to the wrapped collector as its service info, and passes null through
 * when the snapshot itself is null.
 */
package com.telteno.ucf.domain.e

import com.telteno.ucf.interfaces.service.DeviceSnapshot
import com.telteno.ucf.interfaces.service.ServiceInfo

import kotlinx.coroutines.flow.FlowCollector

class ServiceFlowCollector(
    private val collector: FlowCollector<ServiceInfo?>
): FlowCollector<DeviceSnapshot?> {
    override suspend fun emit(value: DeviceSnapshot?) = collector.emit(value?.service())
}
