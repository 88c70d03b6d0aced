/*
 * Turns a flow of scan events into lists of per-scan state snapshots, handing each event to
 * ScanningStateMapper when the flow is collected.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.ucf.pedestal.interfaces.events.ScanEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanningStateFlow(
    private val originFlow: Flow<ScanEvent<*, *>>
) : Flow<List<EndpointProtectionSdk.ScanningStateData>> {
    override suspend fun collect(collector: FlowCollector<List<EndpointProtectionSdk.ScanningStateData>>) {
        originFlow.collect(ScanningStateMapper(collector))
    }

}
