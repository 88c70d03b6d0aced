package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.Feat
import kotlinx.coroutines.flow.FlowCollector

/**
 * A singleton object that implements `FlowCollector` but performs no action when an item
 * is emitted.
 * It is `internal` to the module.
 *
 * @see FlowCollector
 */
internal object BreachArticlesNoOpCollector : FlowCollector<Feat.State<Feat.InitializationError>> {
    /**
     * Does nothing when a value is emitted.
     * @param value The item being emitted (and ignored).
     */
    override suspend fun emit(value: Feat.State<Feat.InitializationError>) {

    }

}
