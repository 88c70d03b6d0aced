/*
 * Converts vault-lock operation events into SdkResult values for the downstream collector, mapping
 * each known lock failure type to its public LockVaultError counterpart.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.LockVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationEvent
import com.telteno.ucf.vault.domain.model.error.LockVaultFailure
import kotlinx.coroutines.flow.FlowCollector

internal class LockVaultResultCollector<T>(
    private val collector: FlowCollector<SdkResult<Unit, LockVaultError>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The when is an expression, so it must cover every OperationEvent subtype, and Success
        // always yields Unit. An element that is not an OperationEvent throws ClassCastException
        // instead of becoming an error result, and so does a Fault whose cause is not a
        // LockVaultFailure. Inside Other, a null message becomes an empty string.
        val state: SdkResult<Unit, LockVaultError> = when (val event = value
                as OperationEvent<Unit, LockVaultFailure> ) {
            is OperationEvent.Failure ->
                SdkResult.Error(LockVaultError.UnknownError(event.message))
            is OperationEvent.Fault ->
                SdkResult.Error((event.cause as LockVaultFailure).let { failure ->
                    when (failure) {
                        is LockVaultFailure.Activation.NotActive ->
                            LockVaultError.NotActive("Feature not activated.")
                        is LockVaultFailure.Server.NetworkOffline ->
                            LockVaultError.ServerError.NetworkOffline
                        is LockVaultFailure.Storage.VaultDoesNotExist ->
                            LockVaultError.VaultDoesNotExist
                        is LockVaultFailure.VaultAlreadyLocked ->
                            LockVaultError.VaultAlreadyLocked
                        is LockVaultFailure.Other ->
                            LockVaultError.UnknownError(failure.value.message ?: "")
                    }
                })
            is OperationEvent.Loading ->
                SdkResult.Loading()
            is OperationEvent.Success ->
                SdkResult.Success(Unit)
        }
        // The downstream emit is called directly, so the upstream stays suspended until the
        // downstream collector has handled this result.
        collector.emit(state)
    }
}
