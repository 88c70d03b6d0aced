/*
 * Maps each OperationState from an upstream flow to an SdkResult and forwards it to the wrapped
 * collector. Completed becomes Success and replaces the SDK id with a fresh random UUID. Failed
 * and Canceled become ResetError errors, and InProgress becomes Loading.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.ResetError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.domain.error.DomainError
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.OperationState
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class AccessibilityStateEmitter<T>(
    private val collector: FlowCollector<SdkResult<Unit, ResetError>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be an OperationState, or this cast throws ClassCastException.
        val state = value as OperationState<Unit, DomainError>
        collector.emit(
            when (state) {
                is OperationState.Completed -> {
                    val disconnectionResult = state.result()
                    // The id changes only on completion, after the result is read, so failed,
                    // canceled or in-progress states keep the current id.
                    TelteNoSdkImpl.updateId(UUID.randomUUID())
                    SdkResult.Success(disconnectionResult)
                }
                is OperationState.Failed -> SdkResult.Error(TelteNoSdkImpl.toResetError(state.error()))
                is OperationState.Canceled -> SdkResult.Error(ResetError.Canceled(state.reason().toString()))
                is OperationState.InProgress -> SdkResult.Loading(state.error()?.let { TelteNoSdkImpl.toResetError(it) })
            },
        )
    }
}
