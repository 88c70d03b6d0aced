package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.errors.VaultExistenceError
import kotlinx.coroutines.flow.Flow

/** Whether a vault was created for the signed-in user. */
class DoesVaultExistUseCase(private val api: VaultApi) {
    fun execute(params: Unit): Flow<OperationResult<Boolean, VaultExistenceError>> = api.checkVaultExistence()
}
