/*
 * Translates the API's vault-state results into the device-admin event type that callers consume:
 * success becomes Ready, loading becomes Loading, and both failure and error become Rejected with
 * a status derived from the error.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.errors.VaultStateError
import com.telteno.ucf.vault.domain.model.VaultStateModel
import com.telteno.ucf.vault.domain.model.status.VaultStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * State of the vault (not created, locked, unlocked). A session error (not signed in, user unknown)
 * is reported as [VaultStatus.Feature.Inactive], any other error as [VaultStatus.Unknown].
 */
class GetVaultStateUseCase(private val api: VaultApi) {
    /**
     * The when has no else branch, so a new OperationResult subtype stops this compiling until it
     * gets its own case.
     */
    fun execute(params: Unit): Flow<DeviceAdminEvents<VaultStateModel, VaultStatus>> =
        api.getVaultState().map { result ->
            when (result) {
                is OperationResult.Success -> DeviceAdminEvents.Ready(VaultStateModel(result.value))
                is OperationResult.Loading -> DeviceAdminEvents.Loading()
                is OperationResult.Failure -> DeviceAdminEvents.Rejected(result.error.toStatus())
                is OperationResult.Error -> DeviceAdminEvents.Rejected(result.error.toStatus())
            }
        }

    /**
     * The error's code becomes the message of the exception that Unknown carries.
     */
    private fun VaultStateError.toStatus(): VaultStatus = when (this) {
        is VaultStateError.Session -> VaultStatus.Feature.Inactive
        else -> VaultStatus.Unknown(IllegalStateException(code))
    }
}
