/*
 * Changes the vault master key from an old value to a new one, as a flow of DeviceAdminEvents.
 * createFlow checks availability once, when it is called, and returns either the repository's
 * change flow or a one-event flow with a ChangeMasterKeyError Unavailable failure; in that case
 * changeMasterKey is never called.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ChangeMasterKeyFlow(
    private val repository: com.telteno.ucf.vault.data.VaultRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<ChangeMasterKeyFlow.ChangeMasterKeyRequestData, Unit>(dispatcher) {

    /**
     * Carries both keys; createFlow passes them to the repository in the order old, then new.
     */
    data class ChangeMasterKeyRequestData(val oldMasterKey: String, val newMasterKey: String)

    override fun createFlow(request: ChangeMasterKeyRequestData): Flow<DeviceAdminEvents<Unit, Any>> {
        return if (repository.isAvailable()) {
            repository.changeMasterKey(request.oldMasterKey, request.newMasterKey)
        } else {
            flowOf(
                DeviceAdminEvents.Failure(
                    com.telteno.ucf.vault.data.model.error.ChangeMasterKeyError.Precondition.Unavailable
                )
            )
        }
    }
}
