/*
 * Wraps a Boolean flow so that each of its values reaches downstream collectors as
 * Outcome.Success.
 */
package com.telteno.ucf.smsprotection.d.e

import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisableStateFlow(
    private val flow: Flow<Boolean>
) : Flow<Outcome.Success<out Boolean>> {
    /**
     * Each collect call starts a new collection of the upstream flow through a fresh
     * DisableStateCollector.
     */
    override suspend fun collect(collector: FlowCollector<Outcome.Success<out Boolean>>) {
        flow.collect(
            DisableStateCollector(collector)
        )
    }
}
