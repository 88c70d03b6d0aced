/*
 * Turns each OperationResult from a scan-history source into a list of ScanHistoryJob entries and
 * emits it to the wrapped collector, one list per event.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.ucf.internal.scan.model.InternalScanHistory
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.events.OperationResult
import kotlinx.coroutines.flow.FlowCollector

internal class ScanHistoryCollector(
    private val collector: FlowCollector<List<EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob>>,
) : FlowCollector<OperationResult<*, *>?> {
    override suspend fun emit(event: OperationResult<*, *>?) {

        collector.emit(
            when (event) {
                is OperationResult.Success -> {
                    // The Success value is cast to InternalScanHistory and converted by
                    // fromInternal, and its scanHistoryData is cast to the job list; a value of
                    // another type throws ClassCastException.
                    EndpointProtectionSdk.ScanHistoryData.fromInternal(event.value() as InternalScanHistory).scanHistoryData as List<EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob>
                }

                else -> {
                    // Any other result, null included, is logged and replaced by an empty list, so
                    // the flow keeps running.
                    Logger.log("EndpointProtectionImpl", "Unimplemented result from scan history $event")
                    listOf()
                }
            }
        )
    }
}
