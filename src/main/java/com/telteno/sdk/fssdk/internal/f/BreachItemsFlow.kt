package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.MonitoredItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of monitored items whose ids are among those referenced by the given [breach].
 * @param upstream the flow of monitored items source.
 * @param breach the breach for which the related monitored items are to be collected.
 */
internal class BreachItemsFlow(
    private val upstream: Flow<List<MonitoredItem>>,
    private val breach: Breach
) : Flow<List<MonitoredItem>> {
    /**
     * A new collector is created per collect call, so each collection filters independently
     * against the same breach.
     */
    override suspend fun collect(collector: FlowCollector<List<MonitoredItem>>) {
        // Collection is cold: nothing runs until downstream collects, and cancellation or upstream
        // errors pass straight through.
        upstream.collect(BreachItemsCollector(collector, breach))
    }
}
