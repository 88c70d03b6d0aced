/*
 * Asks the vault repository to update its service info. If the repository is available, its own
 * update flow is returned; otherwise the result is a one-event ServiceInfoError Unavailable
 * failure.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ServiceInfoUpdateFlow(
    private val requested: com.telteno.ucf.vault.data.VaultRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Unit, Unit>(dispatcher) {

    override fun createFlow(unit: Unit): Flow<DeviceAdminEvents<Unit, Any>> {
        return if (requested.isAvailable()) {
            requested.updateServiceInfo()
        } else {
            flowOf(DeviceAdminEvents.Failure(com.telteno.ucf.vault.data.model.error.ServiceInfoError.Precondition.Unavailable))
        }
    }
}
