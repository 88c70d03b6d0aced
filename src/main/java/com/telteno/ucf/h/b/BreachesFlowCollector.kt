/*
 * Wraps each breaches value in DeviceAdminEvents.Data and passes it to the downstream collector in
 * the same order, suspending until that collector returns.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

class BreachesFlowCollector(
    private val collector: FlowCollector<DeviceAdminEvents.Data<BreachesData>>
) : FlowCollector<BreachesData> {

    override suspend fun emit(value: BreachesData) {
        collector.emit(DeviceAdminEvents.Data(value))
    }
}
