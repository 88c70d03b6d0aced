package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [state] to the collector.
 *
 * @return `true` while [state] is still loading, `false` otherwise
 * @receiver the collector of the stream
 * @param state the state to emit
 */
internal suspend inline fun FlowCollector<Result<*, *>>.emitLoadingState(
    state: Result<*, *>
): Boolean {
    // The state is emitted before the check, so the final non-loading state also reaches the
    // collector.
    emit(state)
    return state is Result.Loading
}
