package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts interrupt operation states into confirmation code results, one result per upstream
 * state, preserving order.
 */
internal class InterruptResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>,
    private val errorMapper: IdentityMonitoringSdkImpl,
) : FlowCollector<OperationState> {

    override suspend fun emit(value: OperationState) {
        // Error and Loading errors share the same mapping through the ErrorMapper companion;
        // Loading without an error emits Loading(null).
        val result: SdkResult<String, IdentityMonitoringConfirmationCodeError> = when (value) {
            is OperationState.Success -> SdkResult.Success(value.getValue())
            is OperationState.Failure -> SdkResult.Error(IdentityMonitoringConfirmationCodeError.Unknown(value.getMessage()))
            is OperationState.Error -> SdkResult.Error(IdentityMonitoringSdkImpl.mapConfirmationError(value.getError()))
            is OperationState.Loading -> SdkResult.Loading(value.getError()?.let { IdentityMonitoringSdkImpl.mapConfirmationError(it) })
        }
        collector.emit(result)
    }
}
