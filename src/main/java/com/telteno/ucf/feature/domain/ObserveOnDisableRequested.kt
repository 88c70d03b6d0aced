/*
 * Turns the repository's stream of entry lists into a flow of DeviceAdminEvents.Data events, one
 * event per emitted list, with no filtering or dropping.
 */
package com.telteno.ucf.feature.domain

import com.telteno.ucf.feature.data.DeviceAdminRepository
import com.telteno.ucf.interfaces.model.Entry
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The dispatcher is not kept in this class; it only goes to the FlowUseCase constructor.
 */
class ObserveOnDisableRequested(
    private val repository: DeviceAdminRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, DeviceAdminEvents.Data<List<Entry>>>(dispatcher) {

    // Wraps every emitted list of entries into an event.
    override fun createFlow(parameters: Unit): Flow<DeviceAdminEvents.Data<List<Entry>>> = repository.observeEntries()
        .map { DeviceAdminEvents.Data(it) }
}
