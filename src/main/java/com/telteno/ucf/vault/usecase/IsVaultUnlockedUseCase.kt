/*
 * Hands the caller the API's unlocked-check flow with no mapping, so each result arrives exactly
 * as the API emits it.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
import kotlinx.coroutines.flow.Flow

/** Whether the vault is unlocked in this session. */
class IsVaultUnlockedUseCase(private val api: VaultApi) {
    fun execute(params: Unit): Flow<OperationResult<Boolean, VaultUnlockedError>> = api.checkIsVaultUnlocked()
}
