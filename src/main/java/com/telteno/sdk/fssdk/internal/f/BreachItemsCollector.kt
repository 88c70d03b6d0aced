package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.MonitoredItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that intercepts each emitted list of monitored items, then it filters it to return only the monitored
 * items that are related to the [breach].
 */
internal class BreachItemsCollector(
    private val collector: FlowCollector<List<MonitoredItem>>,
    private val breach: Breach
) : FlowCollector<List<MonitoredItem>> {
    /**
     * Every upstream list is forwarded, even when no item matches, so downstream receives an empty
     * list rather than nothing.
     */
    override suspend fun emit(value: List<MonitoredItem>) {
        // Items are kept by matching their id value against the breach's references, in upstream
        // order; duplicates in the upstream list stay duplicated.
        val items = value.filter { monitoredItem -> monitoredItem.id.value in breach.refsInvolved }
        collector.emit(items)
    }
}
