/*
 * Forwards the master key to the API's unlock call and returns that call's flow as it is.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError
import kotlinx.coroutines.flow.Flow

/** Unlocks the vault with the user's master key. */
class UnlockVaultWithMasterKeyUseCase(private val api: VaultApi) {
    /**
     * The key is passed on as given; it is not checked or trimmed here.
     */
    fun execute(masterKey: String): Flow<OperationResult<Unit, UnlockWithMasterKeyError>> =
        api.unlockWithMasterKey(masterKey)
}
