/*
 * Turns a flow of items data into a flow of DeviceAdminEvents.Data events, handing each collection
 * to ItemsFlowCollector.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits every upstream items value wrapped in [DeviceAdminEvents.Data].
 */
class ItemsFlow(
    private val upstream: Flow<ItemsData>
) : Flow<DeviceAdminEvents.Data<ItemsData>> {

    override suspend fun collect(collector: FlowCollector<DeviceAdminEvents.Data<ItemsData>>) {
        // Each collect call starts its own collection of upstream, and completion or errors from
        // upstream pass straight through.
        upstream.collect(ItemsFlowCollector(collector))
    }
}
