/*
 * Collector that accepts each token state and does nothing with it, only draining the flow.
 */
package com.pelvatix.neon.utils

import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.flow.FlowCollector

private object McTokenStateCollector : FlowCollector<StateFlowManager.GenericState?> {
    override suspend fun emit(token: StateFlowManager.GenericState?) {}
}
