/*
 * Turns each incoming operation state into an SdkResult typed with the confirmation-code error and
 * emits it immediately, keeping arrival order and producing exactly one result per state.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal class InterruptResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>,
    private val errorMapper: IdentityMonitoringSdkImpl,
) : FlowCollector<OperationState<*, *>> {

    override suspend fun emit(value: OperationState<*, *>) {
        // Failure keeps only its message inside an Unknown error; Error and Loading errors go
        // through mapConfirmationError, and a null Loading error gives Loading(null); a non-String
        // success value or a non-MonitoringError error makes the cast throw.
        val result: SdkResult<String, IdentityMonitoringConfirmationCodeError> = when (value) {
            is OperationState.Success -> SdkResult.Success(value.value as String)
            is OperationState.Failure -> SdkResult.Error(IdentityMonitoringConfirmationCodeError.Unknown(value.message))
            is OperationState.Error -> SdkResult.Error(IdentityMonitoringSdkImpl.mapConfirmationError(value.error as MonitoringError))
            is OperationState.Loading -> SdkResult.Loading((value.error as MonitoringError?)?.let { IdentityMonitoringSdkImpl.mapConfirmationError(it) })
        }
        collector.emit(result)
    }
}
