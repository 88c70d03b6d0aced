package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Feat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Feat.State to Feat.State.Initialized mapper. Used to map the feature states
 * to initialized states before sending them to the collector. States other
 * than `Initialized` are sent as `null`.
 *
 * @property collector Collector.
 */
class InitializedStateMapper(
    val collector: FlowCollector<Feat.State.Initialized?>,
) : FlowCollector<Feat.State<*>> {

    /**
     * Non-initialized states become null rather than being dropped, so the downstream collector
     * still sees one emission per source state.
     */
    override suspend fun emit(value: Feat.State<*>) =
        collector.emit(value as? Feat.State.Initialized)
}
