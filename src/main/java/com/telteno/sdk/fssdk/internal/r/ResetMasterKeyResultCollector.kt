/*
 * Converts master-key reset events into SdkResult values carrying a String payload. Each reset
 * failure type maps to the matching public ResetMasterKeyError, and results are forwarded to the
 * downstream collector in order.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ResetMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationEvent
import com.telteno.ucf.vault.domain.model.error.ResetMasterKeyFailure
import kotlinx.coroutines.flow.FlowCollector

internal class ResetMasterKeyResultCollector<T>(
    private val collector: FlowCollector<SdkResult<String, ResetMasterKeyError>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unlike the lock and biometric collectors, Success here passes on the event's String
        // value. NotActive uses a fixed message and nothing from the failure, and a null message
        // from Other becomes an empty string. Non-OperationEvent elements, and Fault causes that
        // are not a ResetMasterKeyFailure, throw ClassCastException.
        val state: SdkResult<String, ResetMasterKeyError> = when (val event = value
                as OperationEvent<String, ResetMasterKeyFailure> ) {
            is OperationEvent.Failure ->
                SdkResult.Error(ResetMasterKeyError.UnknownError(event.message))
            is OperationEvent.Fault ->
                SdkResult.Error((event.cause as ResetMasterKeyFailure).let { failure ->
                    when (failure) {
                        is ResetMasterKeyFailure.Activation.NotActive ->
                            ResetMasterKeyError.NotActive("Feature not activated.")
                        is ResetMasterKeyFailure.PasswordMustDiffer ->
                            ResetMasterKeyError.PasswordMustDiffer
                        is ResetMasterKeyFailure.RecoveryKeyInvalid ->
                            ResetMasterKeyError.RecoveryKeyInvalid
                        is ResetMasterKeyFailure.Server.NetworkOffline ->
                            ResetMasterKeyError.ServerError.NetworkOffline
                        is ResetMasterKeyFailure.Storage.VaultDoesNotExist ->
                            ResetMasterKeyError.VaultDoesNotExist
                        is ResetMasterKeyFailure.ValidationFailed ->
                            ResetMasterKeyError.ValidationFailed
                        is ResetMasterKeyFailure.Other ->
                            ResetMasterKeyError.UnknownError(failure.value.message ?: "")
                    }
                })
            is OperationEvent.Loading ->
                SdkResult.Loading()
            is OperationEvent.Success ->
                SdkResult.Success(event.value)
        }
        // Each result is emitted before this emit returns, so the upstream cannot produce its next
        // event until the downstream collector has finished with this one.
        collector.emit(state)
    }
}
