package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.MonitoredItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Breach filter flow. Used to collect awareness for changes to specific
 * breach, or, when built for a monitored item, to narrow every emitted breach list to the
 * breaches whose involved references include this item's id.
 *
 * @property source The breach flow to collect the single breach.
 * @property breachId ID of the `Breach` which to collect.
 * @property item The monitored item whose breaches to collect.
 */
class BreachFilterFlow private constructor(
    private val source: Flow<List<Breach>>,
    private val breachId: BreachID?,
    private val item: MonitoredItem?,
) : Flow<List<Breach>> {

    constructor(source: Flow<List<Breach>>, breachId: BreachID) : this(source, breachId, null)

    internal constructor(source: Flow<List<Breach>>, item: MonitoredItem) : this(source, null, item)

    /**
     * Collection is cold and delegates to the source, so every collector gets its own filtering
     * collector bound to the same breach ID or item.
     */
    override suspend fun collect(
        collector: FlowCollector<List<Breach>>,
    ) = source.collect(
        collector = if (item != null) BreachFilterCollector(collector, item) else BreachFilterCollector(collector, breachId!!),
    )
}
