/*
 * Maps provisioning events that carry a String payload and a ProvisioningFailure to SdkResult
 * values with a ProvisioningError. Each event produces exactly one result, which is forwarded to
 * the downstream collector in arrival order.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ProvisioningError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.interfaces.provisioning.ProvisioningFailure
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

internal class ProvisioningResultCollector<T>(
    private val collector: FlowCollector<SdkResult<String, ProvisioningError>>,
    private val receiver: ProvisioningImpl
): FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only the DeviceAdminEvents class is checked at runtime, because the type arguments are
        // erased.
        val event = value as DeviceAdminEvents<String, ProvisioningFailure>
        val result = when (event) {
            is DeviceAdminEvents.Success -> {
                SdkResult.Success(event.data())
            }
            is DeviceAdminEvents.Loading -> {
                // The explicit let type arguments fix the lambda's result type as
                // ProvisioningError. A Loading event without an error yields
                // SdkResult.Loading(null).
                SdkResult.Loading(
                    event.error()?.let<ProvisioningFailure, ProvisioningError> { error ->
                        ProvisioningImpl.toProvisioningError(error)
                    }
                )
            }
            is DeviceAdminEvents.Canceled -> {
                // Cancellation is reported as an Error result, not as a separate state, and it
                // carries whatever onCancelled() returns.
                SdkResult.Error(ProvisioningError.Canceled(event.onCancelled()))
            }
            is DeviceAdminEvents.Failure -> {
                SdkResult.Error(ProvisioningImpl.toProvisioningError(
                    event.error()))
            }
        }

        collector.emit(result)
    }

}
