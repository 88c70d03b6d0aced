package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.MonitoredItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Breach filter collector. Used to pass on only the lists of breaches which
 * contain the `Breach`, or, when built for a monitored item, the breaches that involve the item.
 *
 * @property collector The collector which collects filtered breaches.
 * @property breachId ID of the `Breach` which to collect.
 * @property item The monitored item whose breaches to collect.
 */
class BreachFilterCollector private constructor(
    private val collector: FlowCollector<List<Breach>>,
    private val breachId: BreachID?,
    private val item: MonitoredItem?,
) : FlowCollector<List<Breach>> {

    constructor(collector: FlowCollector<List<Breach>>, breachId: BreachID) : this(collector, breachId, null)

    internal constructor(collector: FlowCollector<List<Breach>>, item: MonitoredItem) : this(collector, null, item)

    override suspend fun emit(breaches: List<Breach>) {
        if (item != null) {
            // An empty list still goes downstream, so collectors see that no breach involves this
            // item rather than hearing nothing.
            collector.emit(
                breaches.filter { breach -> breach.refsInvolved.contains(item.id.value) }
            )
        } else {
            // A list without the wanted breach is dropped entirely; a matching list is passed on
            // whole, not reduced to that one breach, and an empty list is never passed on.
            breaches.find { breach -> breach.id == breachId }
                ?.let { collector.emit(breaches) }
        }
    }
}
