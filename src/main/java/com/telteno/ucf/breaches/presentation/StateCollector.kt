/*
 * Collects nullable Enabled states and turns each one into the owner's current Change. When the
 * state has a changed part, a Change is built from that part plus the owner's accessibility and
 * password values.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Change
import com.telteno.ucf.pedestal.interfaces.state.Enabled
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val owner: BreachesController
) : FlowCollector<Enabled?> {
    private suspend fun onEnabledState(enabled: Enabled?) {
        enabled?.changed()
        // A null at any step of the chain (enabled, changed() or part()) leaves the flow null,
        // which leads to the else branch below.
        owner.stateFlow().value = enabled?.changed()?.part()?.let {
            Change(
                it, owner.accessibilityFor(), owner.passwordFor()
            )
        }

        // A new state triggers a refresh; otherwise the state is cleared.
        if (owner.stateFlow().value != null) {
            owner.refresh()
        } else {
            owner.stateFlow().value = null
        }
    }

    override suspend fun emit(value: Enabled?) = onEnabledState(value)
}
