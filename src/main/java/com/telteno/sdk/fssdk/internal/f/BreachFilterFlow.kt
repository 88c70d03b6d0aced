package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Breach filter flow. Used to collect awareness for changes to specific
 * breach.
 *
 * @property source The breach flow to collect the single breach.
 * @property breachId ID of the `Breach` which to collect.
 */
class BreachFilterFlow(
    private val source: Flow<List<Breach>>,
    private val breachId: BreachID,
) : Flow<List<Breach>> {

    /**
     * Collection is cold and delegates to the source, so every collector gets its own filtering
     * collector bound to the same breach ID.
     */
    override suspend fun collect(
        collector: FlowCollector<List<Breach>>,
    ) = source.collect(
        collector = BreachFilterCollector(collector, breachId),
    )
}
