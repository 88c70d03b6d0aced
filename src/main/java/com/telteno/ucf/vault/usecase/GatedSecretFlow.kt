/*
 * Fetches secrets from the item repository, gated on the vault repository's availability as
 * checked at the moment createFlow runs.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GatedSecretFlow(
    private val requested: com.telteno.ucf.vault.data.VaultRepository,
    private val enabled: com.telteno.ucf.vault.data.VaultItemRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Unit, Unit>(dispatcher) {

    override fun createFlow(unit: Unit): Flow<DeviceAdminEvents<Unit, Any>> {
        return if (requested.isAvailable()) {
            enabled.secrets()
        } else {
            flowOf(DeviceAdminEvents.Failure(com.telteno.ucf.vault.data.model.error.SecretError.Precondition.Unavailable))
        }
    }
}
