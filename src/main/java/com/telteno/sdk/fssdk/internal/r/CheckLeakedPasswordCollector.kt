/*
 * Maps each result of the leaked-password check flow to an SDK result carrying an Int and forwards
 * it. Each upstream item is cast to OperationResult, sorted into Success, Loading or Error, and
 * emitted once to the wrapped collector, with no state kept between calls.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckLeakedPasswordError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.core.password.domain.errors.LeakedPasswordCheckError
import com.telteno.ucf.pedestal.interfaces.operation.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [FlowCollector] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the check leaked password flow contract and
 * maps the various callbacks to the SDK domain callbacks and emits the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class CheckLeakedPasswordCollector<T>(
    private val collector: FlowCollector<SdkResult<Int, CheckLeakedPasswordError>>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        val callback = value as OperationResult<Int, LeakedPasswordCheckError>
        val output: SdkResult<Int, CheckLeakedPasswordError> = when (callback) {
            is OperationResult.Completed -> {
                // The Int value from the domain result is passed through unchanged.
                SdkResult.Success(callback.value())
            }

            is OperationResult.InProgress -> {
                SdkResult.Loading()
            }

            is OperationResult.DomainError -> {
                // Each domain error maps to exactly one SDK error, and with no else branch every
                // LeakedPasswordCheckError subtype must be listed here.
                val domainError = when (val error = callback.error()) {
                    is LeakedPasswordCheckError.Activation.NotActivated -> {
                        CheckLeakedPasswordError.NotActive("Feature not activated.")
                    }

                    is LeakedPasswordCheckError.Server.Offline -> {
                        CheckLeakedPasswordError.ServerError.NetworkOffline
                    }

                    is LeakedPasswordCheckError.PasswordEmptyError -> {
                        CheckLeakedPasswordError.EmptyPassword
                    }

                    is LeakedPasswordCheckError.UnknownError -> {
                        // A cause with no message gives an empty string.
                        CheckLeakedPasswordError.UnknownError(error.cause().message ?: "")
                    }
                }

                SdkResult.Error(domainError)
            }

            is OperationResult.UnexpectedFailure -> {
                // Failures outside the domain error set keep only their message text.
                SdkResult.Error(CheckLeakedPasswordError.UnknownError(callback.message()))
            }
        }

        collector.emit(output)
    }
}
