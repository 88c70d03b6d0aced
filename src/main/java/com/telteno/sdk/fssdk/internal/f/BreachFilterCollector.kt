package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import kotlinx.coroutines.flow.FlowCollector

/**
 * Breach filter collector. Used to pass on only the lists of breaches which
 * contain the `Breach`.
 *
 * @property collector The collector which collects filtered breaches.
 * @property breachId ID of the `Breach` which to collect.
 */
class BreachFilterCollector(
    private val collector: FlowCollector<List<Breach>>,
    private val breachId: BreachID,
) : FlowCollector<List<Breach>> {
    /**
     * A list without the wanted breach is dropped entirely; a matching list is passed on whole,
     * not reduced to that one breach, and an empty list is never passed on.
     */
    override suspend fun emit(breaches: List<Breach>) {
        breaches.find { breach -> breach.id == breachId }
            ?.let { collector.emit(breaches) }
    }
}
