/*
 * Turns a flow of breaches data into a flow of DeviceAdminEvents.Data events, handing each
 * collection to BreachesFlowCollector.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits every upstream breaches value wrapped in [DeviceAdminEvents.Data].
 */
class BreachesFlow(
    private val upstream: Flow<BreachesData>
) : Flow<DeviceAdminEvents.Data<BreachesData>> {

    override suspend fun collect(collector: FlowCollector<DeviceAdminEvents.Data<BreachesData>>) {
        // Each collect call starts its own collection of upstream, and completion or errors from
        // upstream pass straight through.
        upstream.collect(BreachesFlowCollector(collector))
    }
}
