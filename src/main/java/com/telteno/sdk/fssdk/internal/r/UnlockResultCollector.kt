/*
 * Maps unlock-vault use case results into SDK results for a downstream collector, one emission per
 * upstream value. Done carries Unit, so success reports only that the unlock finished. Failure
 * keeps its message inside UnlockVaultError.UnknownError, while Error details are translated by
 * ErrorMapper.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.error.UnlockErrorDetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlock vault flow implementation.
 */
internal class UnlockResultCollector(
    private val collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>
) : FlowCollector<Result<Unit, UnlockErrorDetail>> {
    /**
     * Suspends until the downstream collector accepts the value, so a slow consumer holds back the
     * source.
     */
    override suspend fun emit(value: Result<Unit, UnlockErrorDetail>) =
        collector.emit(
            when (value) {
                is Result.Failure ->
                    SdkResult.Error(
                        UnlockVaultError.UnknownError(value.message())
                    )

                is Result.Error ->
                    SdkResult.Error(ErrorMapper.mapError(value.detail()))

                is Result.Loading ->
                    SdkResult.Loading()

                is Result.Done ->
                    SdkResult.Success(Unit)
            }
        )
}
