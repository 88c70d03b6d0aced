package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Feat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Initialized Feat.State flow. Used to convert feature states to initialized
 * flow, which allows the collector to deal only with the `Initialized` states.
 *
 * @property source The flow which emits the feature states.
 */
class InitializedStateFlow(
    private val source: Flow<Feat.State<*>>,
) : Flow<Feat.State.Initialized?> {

    /**
     * Each collection wraps the given collector in a new mapper, so the source is collected once
     * per collector and emits nothing of its own.
     */
    override suspend fun collect(
        collector: FlowCollector<Feat.State.Initialized?>,
    ) =  source.collect(
        collector = InitializedStateMapper(collector),
    )
}
