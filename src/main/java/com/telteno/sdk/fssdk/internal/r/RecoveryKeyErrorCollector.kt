/*
 * Wraps a downstream collector and sends it one SdkResult for each outcome it receives. Loading
 * passes through unchanged. Success passes on its Boolean. Failure keeps its message as
 * UnknownError. Rejected is translated by its RecoveryKeyFailure reason.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckRecoveryKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import com.telteno.ucf.vault.domain.usecase.errors.RecoveryKeyFailure
import kotlinx.coroutines.flow.FlowCollector

/** Maps use case outcomes to recovery key check results. */
internal class RecoveryKeyErrorCollector<T>(
    private val collector: FlowCollector<SdkResult<Boolean, CheckRecoveryKeyError>>
) : FlowCollector<T> {

    /**
     * Returns only after the downstream collector has handled the mapped result, so a slow
     * consumer holds up the upstream.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            when (val outcome = value as Outcome<*, *>) {
                is Outcome.Loading -> SdkResult.Loading()
                is Outcome.Failure -> SdkResult.Error(
                    CheckRecoveryKeyError.UnknownError(outcome.message())
                )
                is Outcome.Rejected -> SdkResult.Error(
                    outcome.let {
                        // A reason that is not a RecoveryKeyFailure throws ClassCastException. No
                        // branch here handles a locked vault. A Thrown cause with a null message
                        // gives an UnknownError with an empty string.
                        when (val visible = it.reason() as RecoveryKeyFailure) {
                            is RecoveryKeyFailure.Vault.Missing -> CheckRecoveryKeyError.VaultDoesNotExist
                            is RecoveryKeyFailure.Feature.NotActivated -> CheckRecoveryKeyError.NotActive(
                                "Feature not activated."
                            )
                            is RecoveryKeyFailure.Network.Offline -> CheckRecoveryKeyError.ServerError.NetworkOffline
                            is RecoveryKeyFailure.Thrown -> CheckRecoveryKeyError.UnknownError(
                                visible.cause().message.orEmpty()
                            )
                        }
                    }
                )
                is Outcome.Success -> SdkResult.Success(outcome.value() as Boolean)
            }
        )
    }
}
