/*
 * Adapts each device-admin event from an upstream flow into an SdkResult of Boolean and
 * BiometricStatus, and forwards it to the wrapped downstream collector with one result per event.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.api.model.ServiceConnectedPayload
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanResultCollector<T>(
    private val collector: FlowCollector<SdkResult<Boolean, BiometricStatus>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the upstream emits anything other than a
        // DeviceAdminEvents.
        val event = value as DeviceAdminEvents<*, *>
        val result = when (event) {
            is DeviceAdminEvents.Failure -> {
                SdkResult.Error(BiometricStatus.UnknownError(event.message()))
            }
            is DeviceAdminEvents.Rejected -> {
                val payload = event.payload() as ServiceConnectedPayload
                SdkResult.Error(payload.toStatus())
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Completed -> {
                // A Completed value that is null or not a Boolean throws on this cast rather than
                // becoming an error result.
                val value = event.value() as Boolean
                SdkResult.Success(value)
            }
        }
        collector.emit(result)
    }
}
