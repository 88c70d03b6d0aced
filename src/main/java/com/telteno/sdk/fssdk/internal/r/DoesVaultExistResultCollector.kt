/*
 * Maps each vault-existence RequestState to an SdkResult and emits it downstream, one result for
 * each input. Loading, Success with its Boolean, and UnknownFailure with its message are handled
 * inline.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.vault.data.remote.model.VaultExistenceFailure
import kotlinx.coroutines.flow.FlowCollector

internal class DoesVaultExistResultCollector<in T : RequestState<Boolean, VaultExistenceFailure>>(private val collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value: RequestState<Boolean, VaultExistenceFailure> = value
        when (value) {
            is RequestState.Loading -> {
                collector.emit(SdkResult.Loading())

            }

            is RequestState.Success -> {
                collector.emit(SdkResult.Success(value.data()))

            }

            is RequestState.UnknownFailure -> {
                collector.emit(SdkResult.Error(DoesVaultExistError.UnknownError(value.message())))
            }

            is RequestState.Failure -> {
                collector.emit(SdkResult.Error((value).error().toDoesVaultExistError()))
            }
        }
    }
}
