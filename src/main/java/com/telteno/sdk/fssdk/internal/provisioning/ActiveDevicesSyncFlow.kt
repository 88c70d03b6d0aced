/*
 * Exposes a device-sync operation flow as a flow of SdkResults. Nothing runs until collect, which
 * sends every upstream state through a new ActiveDevicesSyncCollector bound to the caller's
 * collector.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActiveDevicesSyncData
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.results.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveDevicesSyncFlow(
    private val upstream: Flow<OperationState<FreaGroupData, FreaError>>,
    private val provisioning: ProvisioningImpl
) : Flow<SdkResult<ActiveDevicesSyncData, DevicesError>> {

    /**
     * This returns only when upstream completes, and exceptions or cancellation from upstream
     * reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<ActiveDevicesSyncData, DevicesError>>) {
        upstream.collect(ActiveDevicesSyncCollector(collector, provisioning))
    }
}
