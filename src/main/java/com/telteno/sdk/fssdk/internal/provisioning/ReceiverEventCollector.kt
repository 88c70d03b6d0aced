/*
 * Collects the cleanup flow started by OnDisableRequestedCollector. When that flow reaches a final
 * event, it publishes the failure that triggered cleanup onto the shared state flow. The cleanup
 * events themselves are never forwarded.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivationData
import com.telteno.sdk.fssdk.ActivationErrors
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.domain.activation.ActivationFailure
import com.telteno.ucf.domain.a.ActivationResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ReceiverEventCollector<T>(
    private val flow: MutableStateFlow<SdkResult<ActivationData, ActivationErrors>>,
    private val failedEvent: DeviceAdminEvents<ActivationResult, out ActivationFailure>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        handleEvent(value as DeviceAdminEvents<*, *>)
    }

    // Reports the original failure once the follow-up flow reaches a final state.
    private suspend fun handleEvent(event: DeviceAdminEvents<*, *>) {
        // Success, Failure and Canceled from cleanup all publish the same Error, so the cleanup
        // outcome is not reported. Loading events are ignored, so nothing is published while
        // cleanup runs.
        if (event !is DeviceAdminEvents.Loading &&
            (event is DeviceAdminEvents.Canceled || event is DeviceAdminEvents.Failure || event is DeviceAdminEvents.Success)
        ) {
            // The caller builds failedEvent only from a Failure event. If cleanup emits several
            // final events, the same error is published each time.
            val res =
                SdkResult.Error<ActivationErrors>(
                    ProvisioningImpl.toActivationErrors(
                        (failedEvent as DeviceAdminEvents.Failure).error()
                    )
                )
            flow.emit(res)
        }
    }
}
