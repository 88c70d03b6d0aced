/*
 * Translates each operation state from a confirmation request into the SDK's result type and
 * passes it to the wrapped downstream collector, one result per incoming state. A success becomes
 * the confirmed string. Unexpected and failure states become errors. A loading state carries an
 * optional error. Failure and loading errors are translated by the static
 * IdentityMonitoringSdkImpl.mapConfirmationError, so those cases stay consistent with it.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.identity.api.ConfirmationResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityEventCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>,
    private val mapper: IdentityMonitoringSdkImpl,
) : FlowCollector<OperationState<ConfirmationResult, IdentityError>> {
    /**
     * The when has no else branch, so it must cover all four OperationState cases. emit suspends
     * until the downstream collector has taken the mapped result.
     */
    override suspend fun emit(value: OperationState<ConfirmationResult, IdentityError>) {
        collector.emit(
            when (value) {
                is OperationState.Success -> mapSuccess(value)
                is OperationState.Unexpected ->
                    mapUnexpected(value)
                is OperationState.Failure ->
                    mapFailure(value)
                is OperationState.Loading -> mapLoading(value)
            }
        )
    }

    private fun mapSuccess(value: OperationState.Success<ConfirmationResult>) =
        value.payload().let { data ->
            data.validate()
            SdkResult.Success(data = data.confirmedValue())
        }

    /**
     * Unexpected states carry only a message, so they always map to the Unknown case instead of
     * going through mapConfirmationError.
     */
    private fun mapUnexpected(value: OperationState.Unexpected<IdentityError>) =
        SdkResult.Error(
            error = IdentityMonitoringConfirmationCodeError.Unknown(value.message())
        )

    private fun mapFailure(value: OperationState.Failure<IdentityError>) =
        SdkResult.Error(
            error = IdentityMonitoringSdkImpl.mapConfirmationError(value.error())
        )

    /**
     * A loading state with a null error maps to Loading(error = null). A non-null error is
     * translated exactly as a failure's would be.
     */
    private fun mapLoading(value: OperationState.Loading<IdentityError>) =
        SdkResult.Loading(
            error = value.error()?.let { IdentityMonitoringSdkImpl.mapConfirmationError(it) }
        )
}
