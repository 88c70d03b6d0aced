/*
 * Wraps a downstream collector and sends it one SdkResult for each outcome it receives. Loading
 * passes through unchanged. Success passes on its Boolean. Failure keeps its message as
 * UnknownError. Rejected is translated by its MasterKeyFailure reason.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import com.telteno.ucf.vault.domain.usecase.errors.MasterKeyFailure
import kotlinx.coroutines.flow.FlowCollector

/** Maps use case outcomes to master key check results. */
internal class MasterKeyErrorCollector<T>(
    private val collector: FlowCollector<SdkResult<Boolean, CheckMasterKeyError>>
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
                    CheckMasterKeyError.UnknownError(outcome.message())
                )
                is Outcome.Rejected -> SdkResult.Error(
                    outcome.let {
                        // A reason that is not a MasterKeyFailure throws ClassCastException. A
                        // locked vault gets its own VaultIsLocked error here. A Thrown cause with
                        // a null message gives an UnknownError with an empty string.
                        when (val use = it.reason() as MasterKeyFailure) {
                            is MasterKeyFailure.Vault.Missing -> CheckMasterKeyError.VaultDoesNotExist
                            is MasterKeyFailure.Feature.NotActivated -> CheckMasterKeyError.NotActive(
                                "Feature not activated."
                            )
                            is MasterKeyFailure.Network.Offline -> CheckMasterKeyError.ServerError.NetworkOffline
                            is MasterKeyFailure.Vault.Locked -> CheckMasterKeyError.VaultIsLocked
                            is MasterKeyFailure.Thrown -> CheckMasterKeyError.UnknownError(
                                use.cause().message.orEmpty()
                            )
                        }
                    }
                )
                is Outcome.Success -> SdkResult.Success(outcome.value() as Boolean)
            }
        )
    }
}
