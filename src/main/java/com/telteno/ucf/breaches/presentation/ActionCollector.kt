/*
 * Collects nullable actions. Every emitted value, null included, only calls setEnabled(true) on
 * the owning controller; the value itself is not read.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.Action
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val owner: BreachesController
) : FlowCollector<Action?> {
    private suspend fun onAction(action: Action?) {
        owner.setEnabled(true)
    }

    override suspend fun emit(value: Action?) = onAction(value)
}
