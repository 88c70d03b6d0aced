/*
 * Maps each operation state to an archive SdkResult and forwards it right away, one result per
 * state, in arrival order.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal class ReceiverResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>>,
) :
    FlowCollector<OperationState<*, *>> {

    override suspend fun emit(value: OperationState<*, *>) {
        // Failure becomes Unknown with its message and a null second argument; Error and any
        // non-null Loading error are translated by ArchiveErrorMapper, and a Success value must be
        // a String or the cast throws.
        val result: SdkResult<String, IdentityMonitoringArchiveError> = when (value) {
            is OperationState.Success -> SdkResult.Success(value.value as String)
            is OperationState.Failure -> SdkResult.Error(IdentityMonitoringArchiveError.Unknown(value.message, null))
            is OperationState.Error -> SdkResult.Error(ArchiveErrorMapper.map(value.error))
            is OperationState.Loading -> SdkResult.Loading(value.error?.let { ArchiveErrorMapper.map(it) })
        }
        collector.emit(result)
    }
}
