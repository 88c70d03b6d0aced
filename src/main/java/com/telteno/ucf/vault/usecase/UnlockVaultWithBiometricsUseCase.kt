package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.BiometricKey
import com.telteno.ucf.vault.api.model.errors.BiometricError
import kotlinx.coroutines.flow.Flow

/** Unlocks the vault with the master key kept behind the user's biometrics ([key] is the unlocked cipher). */
class UnlockVaultWithBiometricsUseCase(private val api: VaultApi) {
    fun execute(key: BiometricKey): Flow<OperationResult<Unit, BiometricError>> = api.unlockWithBiometrics(key)
}
