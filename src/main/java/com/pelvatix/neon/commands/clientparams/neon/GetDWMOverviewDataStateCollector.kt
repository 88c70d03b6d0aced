package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stateless singleton, so one instance can drain any number of flows.
 */
internal object GetDWMOverviewDataStateCollector : FlowCollector<StateFlowManager.GenericState?> {

    // Only drains the flow; emitted values are ignored.
    override suspend fun emit(value: StateFlowManager.GenericState?) {
    }

}
