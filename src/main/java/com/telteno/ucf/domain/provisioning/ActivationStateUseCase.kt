package com.telteno.ucf.domain.provisioning

import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the SDK is activated, now and on each change. */
class ActivationStateUseCase(private val storage: ActivationStorage) {
    fun observe(input: Unit): Flow<TypedResult<Boolean, Nothing>> =
        storage.activationState().map { TypedResult.Success(it) }
}
