/*
 * Converts each upstream vault event into an SDK vault-state result and forwards it to the wrapped
 * collector, one value per emit.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetVaultStateError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.features.passwords.vault.errors.VaultStateFailure
import com.telteno.ucf.features.passwords.vault.VaultStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [DeviceAdminEvents] values to [SdkResult]
 */
internal class VaultStateMapper<T>(private val collector: FlowCollector<SdkResult<VaultState, GetVaultStateError>>):
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an event throws ClassCastException; a success must carry a
        // VaultStatus, which VaultStateConverter turns into the SDK VaultState.
        val vaultState: SdkResult<VaultState, GetVaultStateError> = when (val event = value as DeviceAdminEvents<*, *>) {
            is DeviceAdminEvents.Failure ->
                SdkResult.Error(
                    GetVaultStateError.UnknownError(
                        event.message()
                    )
                )
            is DeviceAdminEvents.Error<*> -> {
                // Three failure kinds are mapped; a payload that is not a VaultStateFailure
                // throws, and an Unknown cause with a null message gives an UnknownError with an
                // empty string.
                SdkResult.Error(when (val cause = event.error() as VaultStateFailure) {
                    is VaultStateFailure.Feature.NotActive ->
                        GetVaultStateError.NotActive("Feature not activated.")
                    is VaultStateFailure.Server.NetworkOffline ->
                        GetVaultStateError.ServerError.NetworkOffline
                    is VaultStateFailure.Unknown ->
                        GetVaultStateError.UnknownError(cause.cause().message.orEmpty())
                })
            }
            is DeviceAdminEvents.Loading -> SdkResult.Loading()
            is DeviceAdminEvents.Success<*> ->
                SdkResult.Success(
                    VaultStateConverter.toVaultState(
                        (event.data() as VaultStatus)
                    )
                )
        }
        // Suspends until the downstream collector accepts the result; an exception thrown there
        // propagates back through the upstream's emit.
        collector.emit(vaultState)
    }
}
