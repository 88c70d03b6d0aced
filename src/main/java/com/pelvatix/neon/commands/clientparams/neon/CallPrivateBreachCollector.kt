package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stateless singleton, so one instance can drain any number of flows.
 */
internal object CallPrivateBreachCollector : FlowCollector<DarkWebMonitoringCompletion?>{

    // Only drains the flow; emitted values are ignored.
    override suspend fun emit(value: DarkWebMonitoringCompletion?) {
    }

}
