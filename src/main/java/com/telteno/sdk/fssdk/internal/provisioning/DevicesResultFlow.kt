/*
 * Wraps a source event flow so that collecting it yields SdkResult values. Each collect call
 * subscribes to the source again and sends every event through a new DevicesResultCollector.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DevicesResultFlow(
    private val source: Flow<DeviceAdminEvents<String, FreaError>>,
    private val receiver: ProvisioningImpl
): Flow<SdkResult<String, DevicesError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<String, DevicesError>>) {
        // Suspends until the source completes, and exceptions from the source or from the
        // downstream collector reach the caller.
        source.collect(DevicesResultCollector(collector, receiver))
    }
}
