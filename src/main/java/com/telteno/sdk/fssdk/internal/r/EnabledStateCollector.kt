/*
 * Turns each upstream biometrics-setting event into an SdkResult and emits it to the wrapped
 * collector straight away, one result per event, in arrival order; Fault causes are converted by
 * toSdkBiometricError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationEvent
import com.telteno.ucf.vault.domain.model.error.BiometricsSettingError
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateCollector<T>(
    private val collector: FlowCollector<SdkResult<Unit, BiometricError>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Failure keeps only its message, as an UnknownError. An element that is not an
        // OperationEvent makes this unchecked cast throw ClassCastException.
        val state: SdkResult<Unit, BiometricError> = when (val event = value as OperationEvent<Unit, BiometricsSettingError>) {
            is OperationEvent.Failure ->
                SdkResult.Error(BiometricError.UnknownError(event.message))
            is OperationEvent.Fault ->
                SdkResult.Error(event.cause.toSdkBiometricError())
            is OperationEvent.Loading ->
                SdkResult.Loading()
            is OperationEvent.Success ->
                SdkResult.Success(Unit)
        }
        collector.emit(state)
    }
}
