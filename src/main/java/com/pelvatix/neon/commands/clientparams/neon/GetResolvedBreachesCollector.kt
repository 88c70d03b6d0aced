/*
 * Flow collector whose emit ignores each completion, so collecting with it just runs the upstream
 * flow to its end.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

import kotlinx.coroutines.flow.FlowCollector

object GetResolvedBreachesCollector : FlowCollector<DarkWebMonitoringCompletion>{
    override suspend fun emit(breach: DarkWebMonitoringCompletion) {

    }
}
