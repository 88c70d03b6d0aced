/*
 * Translates each result of the master-key change flow into an SDK result and forwards it, one
 * output for each input. Items reach emit as an untyped T and are cast to an OperationResult with
 * a String value and a MasterKeyChangeError. A completed result becomes Success, progress becomes
 * Loading, and both failure kinds become Error carrying an SDK error. The collector keeps no
 * state, so the order and count of its emissions match the upstream flow.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ChangeMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.core.password.domain.errors.MasterKeyChangeError
import com.telteno.ucf.pedestal.interfaces.operation.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [FlowCollector] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the change key flow contract and
 * maps the various callbacks to the SDK domain callbacks and the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class ChangeMasterKeyCollector<T>(
    private val collector: FlowCollector<SdkResult<String, ChangeMasterKeyError>>
) : FlowCollector<T> {
    /**
     * Because of erasure, the cast checks only the OperationResult class, not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        val result = value as OperationResult<String, MasterKeyChangeError>
        // This when has no else branch, so it must cover every OperationResult subtype.
        val mappingError: SdkResult<String, ChangeMasterKeyError> = when (result) {
            is OperationResult.UnexpectedFailure -> {
                SdkResult.Error(ChangeMasterKeyError.UnknownError(result.message()))
            }
            is OperationResult.DomainError -> {
                SdkResult.Error(
                    when (val error = result.error()) {
                        is MasterKeyChangeError.PasswordMismatch -> {
                            ChangeMasterKeyError.PasswordMismatch
                        }
                        is MasterKeyChangeError.Activation.NotActivated -> {
                            ChangeMasterKeyError.NotActive("Feature not activated.")
                        }
                        is MasterKeyChangeError.ValidationFailure ->{
                            ChangeMasterKeyError.ValidationFailed
                        }
                        is MasterKeyChangeError.Conflict -> {
                            // Conflict has no SDK error of its own, so it is reported as
                            // UnknownError with a fixed message.
                            ChangeMasterKeyError.UnknownError("Conflict when changing the master key.")
                        }
                        is MasterKeyChangeError.Vault.Locked -> {
                            ChangeMasterKeyError.VaultIsLocked
                        }
                        is MasterKeyChangeError.Vault.Missing -> {
                            ChangeMasterKeyError.VaultDoesNotExist
                        }
                        is MasterKeyChangeError.Server.Offline -> {
                            ChangeMasterKeyError.ServerError.NetworkOffline
                        }
                        is MasterKeyChangeError.SamePassword -> {
                            ChangeMasterKeyError.PasswordMustDiffer
                        }
                        is MasterKeyChangeError.UnknownError -> {
                            // A cause with no message gives an empty string, not null.
                            ChangeMasterKeyError.UnknownError(error.cause().message ?: "")
                        }
                    }
                )
            }
            is OperationResult.InProgress -> {
                SdkResult.Loading()
            }
            is OperationResult.Completed -> {
                SdkResult.Success(result.value())
            }
        }

        // Forwarding happens inside emit, so a slow downstream collector suspends the upstream
        // flow.
        collector.emit(mappingError)
    }
}
