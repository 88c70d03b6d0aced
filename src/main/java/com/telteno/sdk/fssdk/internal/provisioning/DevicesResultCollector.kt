/*
 * Converts device-admin events that carry a String payload and a FreaError into SdkResult values.
 * It forwards each result to a downstream collector, one result per incoming event.
 * DevicesResultFlow creates one instance per collect call, so no state is carried between
 * collections.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesResultCollector<T>(
    private val collector: FlowCollector<SdkResult<String, DevicesError>>,
    private val receiver: ProvisioningImpl
): FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only the DeviceAdminEvents class is checked at runtime, because the String and FreaError
        // arguments are erased, so a mismatched payload surfaces later, for example at
        // event.data().
        val event = value as DeviceAdminEvents<String, FreaError>
        val result = when (event) {
            is DeviceAdminEvents.Success -> {
                SdkResult.Success(event.data())
            }
            is DeviceAdminEvents.Loading -> {
                // A Loading event may or may not carry an error; without one it becomes
                // SdkResult.Loading(null) rather than an error result.
                SdkResult.Loading(
                    event.error()?.let { error ->
                        ProvisioningImpl.toDevicesError(error)
                    }
                )
            }
            is DeviceAdminEvents.Canceled -> {
                SdkResult.Error(DevicesError.Canceled(event.onCancelled()))
            }
            is DeviceAdminEvents.Failure -> {
                SdkResult.Error(ProvisioningImpl.toDevicesError(
                    event.error()))
            }
        }

        collector.emit(result)
    }

}
