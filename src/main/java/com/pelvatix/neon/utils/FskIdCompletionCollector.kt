package com.pelvatix.neon.utils

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drains a flow, discarding every completion, null ones included.
 */
object FskIdCompletionCollector : FlowCollector<ApiCompletion?> {
    override suspend fun emit(value: ApiCompletion?) {
        // Values are consumed without further handling
    }
}
