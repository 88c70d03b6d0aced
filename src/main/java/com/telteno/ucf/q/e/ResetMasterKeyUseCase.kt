/*
 * Resets the vault master key. When the source is ready, the recovery key and new master key from
 * the request are handed to it and its event flow is returned. Otherwise a single NotReady failure
 * is emitted.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.error.ResetMasterKeyError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ResetMasterKeyUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.IO) : FlowUseCase<ResetMasterKeyUseCase.ResetMasterKeyRequestData, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(requestData: ResetMasterKeyRequestData): Flow<DeviceAdminEvents<*, *>> {
        return if (source.isReady()) {
            source.resetMasterKey(requestData.recoveryKey, requestData.newMasterKey)
        } else {
            flowOf(DeviceAdminEvents.Failure(ResetMasterKeyError.Failure.NotReady))
        }
    }

    /**
     * Both keys are non-null strings, and this class does not check them for emptiness.
     */
    data class ResetMasterKeyRequestData(val recoveryKey: String, val newMasterKey: String)

}
