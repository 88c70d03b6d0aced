/*
 * Adapts operation states from a remove request into SDK results and forwards exactly one result
 * per incoming state to the wrapped collector. Success passes the payload string through
 * unchanged. Failure and loading errors are translated by
 * IdentityMonitoringSdkImpl.mapRemoveError. An unexpected state becomes an Unknown error holding
 * its message.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>>,
) : FlowCollector<OperationState<String, IdentityError>> {
    override suspend fun emit(value: OperationState<String, IdentityError>) {
        collector.emit(
            when (value) {
                is OperationState.Success -> mapSuccess(value)
                is OperationState.Unexpected -> mapUnexpected(value)
                is OperationState.Failure -> mapFailure(value)
                is OperationState.Loading -> mapLoading(value)
            }
        )
    }

    /**
     * The payload string is used directly as the result data, with no check or transformation.
     */
    private fun mapSuccess(value: OperationState.Success<String>) =
        SdkResult.Success(
            data = value.payload()
        )

    /**
     * Only a message is available here, so this case bypasses mapRemoveError.
     */
    private fun mapUnexpected(value: OperationState.Unexpected<IdentityError>) =
        SdkResult.Error(
            error = IdentityMonitoringRemoveError.Unknown(value.message())
        )

    private fun mapFailure(value: OperationState.Failure<IdentityError>) =
        SdkResult.Error(
            error = IdentityMonitoringSdkImpl.mapRemoveError(value.error())
        )

    /**
     * The result carries an error only when the loading state has one; a null error stays null.
     */
    private fun mapLoading(value: OperationState.Loading<IdentityError>) =
        SdkResult.Loading(
            error = value.error()?.let { IdentityMonitoringSdkImpl.mapRemoveError(it) }
        )
}
