/*
 * Turns vault state events into SDK results that carry a VaultState and forwards each one to the
 * wrapped collector, one result per event and in order. VaultStateFlow feeds it by collecting its
 * source flow through it. Failures and rejections both end as AutofillGetVaultStateError values
 * inside SdkResult.Error.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetVaultStateError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.VaultStateModel
import com.telteno.ucf.vault.domain.model.status.VaultStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that maps each vault state event to an [SdkResult]
 * and emits it to [collector].
 */
internal class VaultStateCollector(
    private val collector: FlowCollector<SdkResult<VaultState, AutofillGetVaultStateError>>,
) : FlowCollector<DeviceAdminEvents<VaultStateModel, VaultStatus>> {

    override suspend fun emit(value: DeviceAdminEvents<VaultStateModel, VaultStatus>) {
        val result: SdkResult<VaultState, AutofillGetVaultStateError> = when (value) {
            is DeviceAdminEvents.Failure -> {
                val error = AutofillGetVaultStateError.UnknownError(value.message)
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Rejected -> {
                // The when must cover every VaultStatus subtype. An inactive feature becomes
                // NotActive with a fixed message, while Unknown passes on its cause's message, or
                // an empty one when the cause has none.
                val error = when (val status = value.status) {
                    is VaultStatus.Feature.Inactive -> AutofillGetVaultStateError.NotActive("Feature not activated.")
                    is VaultStatus.Unknown -> AutofillGetVaultStateError.UnknownError(message = status.cause.message ?: "")
                }
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Ready -> {
                // vaultStateOf converts the domain VaultStateModel into the public VaultState that
                // is returned as the success value.
                val payload = value.payload.vaultStateOf()
                SdkResult.Success(data = payload)
            }
        }
        // Each event produces one emit downstream, including Loading, so consumers see every
        // transition in order.
        collector.emit(result)
    }
}
