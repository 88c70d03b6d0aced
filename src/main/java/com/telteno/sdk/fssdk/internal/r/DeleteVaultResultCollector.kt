/*
 * Converts each delete-vault RequestState into an SdkResult and emits it to the wrapped collector,
 * one output for each input element. Deletion has no payload, so success always reports Unit. Each
 * failure kind becomes a DeleteVaultError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DeleteVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.DeleteVaultFailure
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is contravariant, so one instance can consume flows of any subtype of the delete-vault
 * RequestState.
 */
internal class DeleteVaultResultCollector<in T : RequestState<Unit, DeleteVaultFailure>>(
    private val collector: FlowCollector<SdkResult<Unit, DeleteVaultError>>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value: RequestState<Unit, DeleteVaultFailure> = value
        when (value) {
            is RequestState.Loading -> {
                collector.emit(SdkResult.Loading())
            }

            is RequestState.Success -> {
                value.data()
                // The value from data() is not forwarded; the SDK success is always built from
                // Unit.
                collector.emit(SdkResult.Success(Unit))
            }

            is RequestState.UnknownFailure -> {
                collector.emit(SdkResult.Error(DeleteVaultError.UnknownError(value.message())))
            }

            is RequestState.Failure -> {
                // Here only Unexpected maps to UnknownError. It uses the exception's message, or
                // an empty string when that message is null.
                when (val error = (value).error()) {
                    is DeleteVaultFailure.Unexpected -> {
                        collector.emit(
                            SdkResult.Error(
                                DeleteVaultError.UnknownError(error.exception().message ?: "")
                            )
                        )
                    }

                    is DeleteVaultFailure.Server.NetworkOffline -> {
                        collector.emit(SdkResult.Error(DeleteVaultError.ServerError.NetworkOffline))
                    }

                    is DeleteVaultFailure.Vault.DoesNotExist -> {
                        collector.emit(SdkResult.Error(DeleteVaultError.VaultDoesNotExist))
                    }

                    is DeleteVaultFailure.Activation.NotActive -> {
                        collector.emit(SdkResult.Error(DeleteVaultError.NotActive("Feature not activated.")))
                    }
                }
            }
        }
    }
}
