/*
 * Maps vault unlock events into SDK results that carry a Boolean and passes each one to the
 * wrapped collector, exactly one result per incoming event and in the same order. A failure keeps
 * only the event's message, while a rejection is turned into a specific error from its status.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.status.UnlockStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * [FlowCollector] implementation that allows to
 * collect and emit [SdkResult] results of the vault unlock state.
 *
 * @constructor
 *
 * @param collector the [FlowCollector] that will collect this state.
 */
internal class UnlockStateCollector(
    private val collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>,
) : FlowCollector<DeviceAdminEvents<Boolean, UnlockStatus>> {

    override suspend fun emit(value: DeviceAdminEvents<Boolean, UnlockStatus>) {
        val result: SdkResult<Boolean, IsVaultUnlockedError> = when (value) {
            is DeviceAdminEvents.Failure -> {
                val error = IsVaultUnlockedError.UnknownError(value.message)
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Rejected -> {
                // Rejected events carry an UnlockStatus, which unlockErrorOf turns into an
                // IsVaultUnlockedError.
                val error = value.status.unlockErrorOf()
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Ready -> {
                // The Boolean payload is passed through unchanged as the success value.
                SdkResult.Success(data = value.payload)
            }
        }
        collector.emit(result)
    }
}
