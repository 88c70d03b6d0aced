package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.pedestal.interfaces.result.Result

/** Whether the SDK has been activated on this device. */
class IsActiveUseCase(private val storage: ActivationStorage) {
    fun execute(input: Unit): Result<Boolean, Nothing> = try {
        Result.Success(storage.isActivated)
    } catch (e: Exception) {
        Result.Cancelled(e)
    }
}
