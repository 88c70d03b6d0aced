/*
 * Use case that exposes the repository's items state as events wrapped through ItemsFlow. The
 * dispatcher is only handed to FlowUseCase.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.MonitoringRepository
import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ItemsFlowSource(
    private val source: MonitoringRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, DeviceAdminEvents.Data<ItemsData>>(dispatcher) {

    override fun execute(request: Unit): Flow<DeviceAdminEvents.Data<ItemsData>> {
        // As a StateFlow, this gives each collector the current value first and then each change,
        // so the flow does not complete on its own.
        val sourceFlow: StateFlow<ItemsData> = source.items()
        return ItemsFlow(sourceFlow)
    }
}
