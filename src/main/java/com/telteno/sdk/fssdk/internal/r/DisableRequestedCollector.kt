package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.ucf.core.password.domain.errors.VaultUnlockError
import com.telteno.ucf.pedestal.interfaces.operation.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [FlowCollector] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the unlock vault flow contract and
 * maps the various callbacks to [SdkResult] and emits the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class DisableRequestedCollector<T>(
    private val collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        // The cast is unchecked, so a value that is not an OperationResult fails here with a
        // ClassCastException rather than being skipped.
        val callback = value as OperationResult<*, VaultUnlockError>

        // The when has no else branch, so a new OperationResult subtype will not compile until it
        // is given a mapping here.
        val result: SdkResult<Unit, UnlockVaultError> = when (callback) {
            is OperationResult.Completed -> {
                // The completed value is dropped; this flow only reports that the unlock finished.
                SdkResult.Success(Unit)
            }
            is OperationResult.InProgress -> {
                SdkResult.Loading()
            }
            is OperationResult.DomainError -> {
                SdkResult.Error(UnlockVaultErrorMapper.toSdkError(callback.error()))
            }
            is OperationResult.UnexpectedFailure -> {
                // An unexpected failure becomes UnknownError carrying the message, so callers see
                // the same error type as for domain failures.
                SdkResult.Error(UnlockVaultError.UnknownError(callback.message()))
            }
        }

        // Exactly one SdkResult is emitted for each upstream value, in the same order.
        collector.emit(result)
    }
}
