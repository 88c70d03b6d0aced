/*
 * Converts each operation state it receives into a confirmation-code SdkResult and forwards it at
 * once, one result per state and in the same order, so the downstream collector sees every
 * loading, success and failure step.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationCodeResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>,
    private val errorMapper: IdentityMonitoringSdkImpl,
) : FlowCollector<OperationState<*, *>> {

    override suspend fun emit(value: OperationState<*, *>) {
        // Success must carry a String and Error a MonitoringError, or the casts throw; a Loading
        // state without an error becomes Loading(null).
        val result: SdkResult<String, IdentityMonitoringConfirmationCodeError> = when (value) {
            is OperationState.Success -> SdkResult.Success(value.value as String)
            is OperationState.Failure -> SdkResult.Error(IdentityMonitoringConfirmationCodeError.Unknown(value.message))
            is OperationState.Error -> SdkResult.Error(IdentityMonitoringSdkImpl.mapConfirmationError(value.error as MonitoringError))
            is OperationState.Loading -> SdkResult.Loading((value.error as MonitoringError?)?.let { IdentityMonitoringSdkImpl.mapConfirmationError(it) })
        }
        collector.emit(result)
    }
}
