/*
 * Lets a coroutine wait for a generic completion: takeWhile passes null values to a collector that
 * ignores them and stops at the first non-null one, ending collection.
 */
package com.pelvatix.neon.services

import com.pelvatix.uafdgs.completion.GenericCompletion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile

object GenericCompletionCollector : FlowCollector<GenericCompletion?> {
    override suspend fun emit(value: GenericCompletion?) {

    }
}


suspend fun
        isGenericCompletionNull(completion: GenericCompletion?): Boolean {
    return completion == null
}

// Suspends until the flow holds a non-null completion.
suspend fun collectInitializeMcafeeCompletions(flow: MutableStateFlow<GenericCompletion?>) {
    // Returns immediately if the flow already holds a completion when collection starts.
    flow
        .takeWhile { isGenericCompletionNull(it) }
        .collect(GenericCompletionCollector)
}
