/*
 * Turns each outcome into an SdkResult for the unlock check, in the same way as the key check
 * collectors. The one difference is that a rejected outcome's reason is handed to
 * UnlockErrorMapper instead of being mapped inline.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import com.telteno.ucf.vault.domain.usecase.errors.VaultUnlockFailure
import kotlinx.coroutines.flow.FlowCollector

/** Maps use case outcomes to vault unlock check results. */
internal class ResultMappingCollector<T>(
    private val collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>
) : FlowCollector<T> {

    /**
     * A non-VaultUnlockFailure reason or a non-Boolean success value throws ClassCastException
     * before anything is emitted.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            when (val outcome = value as Outcome<*, *>) {
                is Outcome.Loading -> SdkResult.Loading()
                is Outcome.Failure -> SdkResult.Error(
                    IsVaultUnlockedError.UnknownError(outcome.message())
                )
                is Outcome.Rejected -> SdkResult.Error(
                    UnlockErrorMapper.toIsVaultUnlockedError(
                        outcome.reason() as VaultUnlockFailure
                    )
                )
                is Outcome.Success -> SdkResult.Success(outcome.value() as Boolean)
            }
        )
    }
}
