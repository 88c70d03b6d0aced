/*
 * Lets coroutines wait on state flows of API completions: each function feeds values through the
 * null check with takeWhile into a collector that discards them, ending at the first non-null
 * completion.
 */
package com.pelvatix.neon.services

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile

object ApiCompletionCollector : FlowCollector<ApiCompletion?>{
    override suspend fun emit(value: ApiCompletion?) { }
}


suspend fun
        isApiCompletionNull(completion: ApiCompletion?):Boolean {
    return completion == null
}

// Suspends until the flow holds a non-null completion.
suspend fun collectUafInfraCompletions(flow: MutableStateFlow<ApiCompletion?>) {
    // A state flow emits its current value first, so this returns at once if a completion is
    // already set.
    flow
        .takeWhile { isApiCompletionNull(it) }
        .collect(ApiCompletionCollector)
}

// Suspends until the token flow holds a non-null completion.
suspend fun collectMcTokenCompletions(mcTokeStateFlow: MutableStateFlow<ApiCompletion?>) {
    mcTokeStateFlow
        .takeWhile { isApiCompletionNull(it) }
        .collect(ApiCompletionCollector)
}
