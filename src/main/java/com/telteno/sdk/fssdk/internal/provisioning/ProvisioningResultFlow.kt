/*
 * Acts as a cold adapter flow. Each collect subscribes to the provisioning event source again and
 * sends every event through a fresh ProvisioningResultCollector, so downstream collectors receive
 * SdkResult values instead of raw events.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ProvisioningError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.interfaces.provisioning.ProvisioningFailure
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvisioningResultFlow(
    private val source: Flow<DeviceAdminEvents<String, ProvisioningFailure>>,
    private val receiver: ProvisioningImpl
): Flow<SdkResult<String, ProvisioningError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<String, ProvisioningError>>) {
        // Returns only when the source flow completes or throws.
        source.collect(ProvisioningResultCollector(collector, receiver))
    }
}
