/*
 * Turns vault-existence use case results into SDK results for the wrapped collector. Done's
 * Boolean becomes the success value unchanged, so false means the vault is absent rather than an
 * error.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.error.VaultErrorDetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Vault exist flow implementation.
 */
internal class VaultExistCollector(
    private val collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>
) : FlowCollector<Result<Boolean, VaultErrorDetail>> {
    /**
     * Failure keeps only its message, in DoesVaultExistError.UnknownError. Error details are
     * converted by ErrorMapper.mapError, and Loading is forwarded with no payload.
     */
    override suspend fun emit(value: Result<Boolean, VaultErrorDetail>) =
        collector.emit(
            when (value) {
                is Result.Failure ->
                    SdkResult.Error(
                        DoesVaultExistError.UnknownError(value.message())
                    )

                is Result.Error ->
                    SdkResult.Error(ErrorMapper.mapError(value.detail()))

                is Result.Loading ->
                    SdkResult.Loading()

                is Result.Done ->
                    SdkResult.Success(value.value())
            }
        )
}
