package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.MonitoredItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows every emitted breach list to the breaches whose involved references include this item's
 * id.
 */
internal class BreachFilterFlow(
    private val source: Flow<List<Breach>>,
    private val item: MonitoredItem,
) : Flow<List<Breach>> {
    override suspend fun collect(collector: FlowCollector<List<Breach>>) {
        source.collect(BreachFilterCollector(collector, item))
    }
}
