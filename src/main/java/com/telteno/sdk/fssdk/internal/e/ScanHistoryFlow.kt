/*
 * Exposes a flow of OperationResult as a flow of scan-history job lists. Collecting it collects
 * the source through a ScanHistoryCollector that wraps the caller's collector, so each event is
 * converted only as it arrives, and exceptions from the source reach the caller unchanged.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.ucf.pedestal.interfaces.events.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanHistoryFlow(private val source: Flow<OperationResult<*, *>>) :
    Flow<List<EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob>> {
    override suspend fun collect(collector: FlowCollector<List<EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob>>) {
        source.collect(
            ScanHistoryCollector(
                collector,
            ),
        )
    }
}
