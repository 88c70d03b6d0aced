package com.telteno.ucf.vault.usecase

import android.content.Context
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.BiometricsAvailabilityError
import kotlinx.coroutines.flow.Flow

/** Whether strong biometrics can be used on this device to unlock the vault. */
class AreBiometricsRegisteredUseCase(private val api: VaultApi) {
    fun execute(context: Context): Flow<OperationResult<Boolean, BiometricsAvailabilityError>> =
        api.checkBiometricsAvailability(context)
}
