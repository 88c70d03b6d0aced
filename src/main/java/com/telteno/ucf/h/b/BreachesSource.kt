/*
 * Use case that exposes the repository's breaches state, either as events wrapped through
 * BreachesFlow or, through request, as lists of SDK breaches converted with toSdkBreach. The
 * dispatcher is only handed to FlowUseCase.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.monitoring.data.MonitoringRepository
import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class BreachesSource(
    private val source: MonitoringRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, DeviceAdminEvents.Data<BreachesData>>(dispatcher) {

    override fun execute(request: Unit): Flow<DeviceAdminEvents.Data<BreachesData>> {
        // As a StateFlow, this gives each collector the current value first and then each later
        // change, so the returned flow does not complete on its own.
        val sourceFlow: StateFlow<BreachesData> = source.breaches()
        return BreachesFlow(sourceFlow)
    }

    /** The stored breaches as the SDK's breaches, on every change. */
    fun request(request: Unit): Flow<List<com.telteno.sdk.fssdk.Breach>> =
        source.breaches().map { data -> data.breaches.map { it.toSdkBreach() } }
}
