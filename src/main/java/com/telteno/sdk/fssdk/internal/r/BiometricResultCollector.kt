/*
 * Translates each vault OperationResult for a biometric update into the matching SdkResult and
 * forwards it to the wrapped collector, one item out for each item in.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.BiometricFailure
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricResultCollector(
        private val collector: FlowCollector<SdkResult<Unit, BiometricError>>
) : FlowCollector<OperationResult<Unit, BiometricFailure>> {
    override suspend fun emit(value: OperationResult<Unit, BiometricFailure>) {
        // Failure keeps only its message as UnknownError, Error goes through BiometricErrorMapper,
        // Loading becomes Loading and Completed becomes Success(Unit).
        val result = when (value) {
            is OperationResult.Failure -> SdkResult.Error(
                    BiometricError.UnknownError(value.message)
            )
            is OperationResult.Error -> SdkResult.Error(BiometricErrorMapper.toBiometricError(value.error))
            is OperationResult.Loading -> SdkResult.Loading()
            is OperationResult.Completed -> SdkResult.Success(Unit)
        }
        collector.emit(result)
    }
}
