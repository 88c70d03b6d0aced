package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.MonitoredItem
import kotlinx.coroutines.flow.FlowCollector

internal class BreachFilterCollector(
    private val collector: FlowCollector<List<Breach>>,
    private val item: MonitoredItem,
) : FlowCollector<List<Breach>> {
    /**
     * An empty list still goes downstream, so collectors see that no breach involves this item
     * rather than hearing nothing.
     */
    override suspend fun emit(value: List<Breach>) {
        collector.emit(
            value.filter { breach -> breach.refsInvolved.contains(item.id.value) }
        )
    }
}
