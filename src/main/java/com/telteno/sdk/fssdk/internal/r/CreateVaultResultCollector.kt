/*
 * Turns each create-vault RequestState into the SDK's own result type and emits it to a wrapped
 * downstream collector, one output for each input. Loading and Success pass straight through, with
 * the vault string unchanged. Every failure becomes an SdkResult.Error holding a CreateVaultError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CreateVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.CreateVaultFailure
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is contravariant, so one instance can collect any flow whose element type is a subtype of the
 * create-vault RequestState.
 */
internal class CreateVaultResultCollector<in T : RequestState<String, CreateVaultFailure>>(private val collector: FlowCollector<SdkResult<String, CreateVaultError>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value: RequestState<String, CreateVaultFailure> = value
        when (value) {
            is RequestState.Loading -> {
                collector.emit(SdkResult.Loading())
            }

            is RequestState.Success -> {
                collector.emit(SdkResult.Success(value.data()))
            }

            is RequestState.UnknownFailure -> {
                collector.emit(SdkResult.Error(CreateVaultError.UnknownError(value.message())))
            }

            is RequestState.Failure -> {
                // Several upstream failure kinds share one SDK error: Unexpected and Conflict both
                // become UnknownError. For Unexpected, the message is the exception's message, or
                // an empty string when that message is null.
                when (val error = (value).error()) {
                    is CreateVaultFailure.Unexpected -> {
                        collector.emit(
                            SdkResult.Error(
                                CreateVaultError.UnknownError(error.exception().message ?: "")
                            )
                        )
                    }

                    is CreateVaultFailure.Server.NetworkOffline -> {
                        collector.emit(SdkResult.Error(CreateVaultError.ServerError.NetworkOffline))
                    }

                    is CreateVaultFailure.Conflict -> {
                        // Conflict has no SDK error of its own, so callers only see this fixed
                        // message inside UnknownError.
                        collector.emit(SdkResult.Error(CreateVaultError.UnknownError("Conflict when creating the vault.")))
                    }

                    is CreateVaultFailure.ValidationFailed -> {
                        collector.emit(SdkResult.Error(CreateVaultError.ValidationFailed))
                    }

                    is CreateVaultFailure.VaultAlreadyPresent -> {
                        collector.emit(SdkResult.Error(CreateVaultError.VaultAlreadyPresent))
                    }

                    is CreateVaultFailure.Activation.NotActive -> {
                        collector.emit(SdkResult.Error(CreateVaultError.NotActive("Feature not activated.")))
                    }
                }
            }
        }
    }
}
