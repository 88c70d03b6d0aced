/*
 * Reports vault status. If the repository is available when createFlow is called, its status flow
 * is returned; otherwise the result is a flow with one StatusError Unavailable failure.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StatusFlow(
    private val requested: com.telteno.ucf.vault.data.VaultRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Unit, Unit>(dispatcher) {

    override fun createFlow(unit: Unit): Flow<DeviceAdminEvents<Unit, Any>> = if (requested.isAvailable()) {
        requested.status()
    } else {
        flowOf(
            DeviceAdminEvents.Failure(
                com.telteno.ucf.vault.data.model.error.StatusError.Precondition.Unavailable
            )
        )
    }
}
