/*
 * Wraps each items value in DeviceAdminEvents.Data and passes it to the downstream collector in
 * the same order, suspending until that collector returns.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

class ItemsFlowCollector(
    private val collector: FlowCollector<DeviceAdminEvents.Data<ItemsData>>
) : FlowCollector<ItemsData> {

    override suspend fun emit(value: ItemsData) {
        collector.emit(DeviceAdminEvents.Data(value))
    }
}
