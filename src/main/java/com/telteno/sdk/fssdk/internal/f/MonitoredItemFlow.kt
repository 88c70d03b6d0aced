/*
 * Presents operation states as lists of monitored items; each collect call runs the upstream anew,
 * handing every state to a MonitoredItemCollector wrapped around the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MonitoredItemFlow(
    private val upstream: Flow<OperationState<*, *>>,
) : Flow<List<MonitoredItem>> {

    override suspend fun collect(collector: FlowCollector<List<MonitoredItem>>) {
        upstream.collect(MonitoredItemCollector(collector))
    }
}
