/*
 * Turns a per-device operation flow into a flow of SdkResults. The device is kept so that each
 * collect can hand it to a new DeviceActionCollector, which uses it to decide whether to check the
 * license.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.results.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceActionFlow(
    private val upstream: Flow<OperationState<String, FreaError>>,
    private val device: ActivatedDevice,
    private val provisioning: ProvisioningImpl
) : Flow<SdkResult<String, DevicesError>> {

    /**
     * Collecting this flow twice also collects upstream twice, because each collection starts its
     * own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<String, DevicesError>>) {
        upstream.collect(DeviceActionCollector(collector, device, provisioning))
    }
}
