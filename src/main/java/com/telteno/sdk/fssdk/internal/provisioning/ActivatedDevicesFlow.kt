/*
 * Wraps a group-query flow as a flow of device lists. Each collect call collects upstream through
 * a new ActivatedDevicesCollector, so the mapping and the event reporting run separately for each
 * collector.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivatedDevicesFlow(
    private val upstream: Flow<QueryResult<FreaGroupData, *>>,
    private val provisioning: ProvisioningImpl
) : Flow<List<ActivatedDevice>> {

    override suspend fun collect(collector: FlowCollector<List<ActivatedDevice>>) {
        upstream.collect(ActivatedDevicesCollector(collector, provisioning))
    }
}
