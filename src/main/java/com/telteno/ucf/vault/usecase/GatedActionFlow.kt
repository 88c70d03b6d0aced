/*
 * Submits a VaultRequest to the item repository only when the vault repository reports itself
 * available. The check runs once, when createFlow is called, not when the returned flow is
 * collected.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GatedActionFlow(
    private val requested: com.telteno.ucf.vault.data.VaultRepository,
    private val enabled: com.telteno.ucf.vault.data.VaultItemRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<com.telteno.ucf.vault.data.model.VaultRequest, Unit>(dispatcher) {

    override fun createFlow(request: com.telteno.ucf.vault.data.model.VaultRequest): Flow<DeviceAdminEvents<Unit, Any>> {
        return if (requested.isAvailable()) {
            enabled.submit(request)
        } else {
            flowOf(
                DeviceAdminEvents.Failure(com.telteno.ucf.vault.data.model.error.ActionError.Precondition.Unavailable)
            )
        }
    }
}
