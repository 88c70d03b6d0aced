/*
 * Translates biometric events from the device admin layer into SDK results and hands each one to
 * the wrapped collector, one result per event and in arrival order. Because emit waits on the
 * downstream emit, a slow consumer also holds back the upstream flow.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.status.BiometricStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * [FlowCollector] implementation that allows to
 * collect and emit [SdkResult] results of the biometric state.
 *
 *
 * @constructor
 *
 * @param collector the [FlowCollector] that will collect this state.
 */
internal class BiometricCollector(
    private val collector: FlowCollector<SdkResult<Unit, BiometricError>>,
) : FlowCollector<DeviceAdminEvents<*, BiometricStatus>> {

    override suspend fun emit(value: DeviceAdminEvents<*, BiometricStatus>) {
        // The when is used as an expression, so it must cover every event kind; a new event
        // subtype fails to compile here instead of being silently dropped.
        val result: SdkResult<Unit, BiometricError> = when (value) {
            is DeviceAdminEvents.Failure -> {
                val error = BiometricError.UnknownError(value.message)
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Rejected -> {
                val error = value.status.biometricErrorOf()
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Ready -> {
                // Only the event kind matters here: the payload, whatever its type, is discarded
                // and success carries Unit.
                SdkResult.Success(data = Unit)
            }
        }
        collector.emit(result)
    }
}
