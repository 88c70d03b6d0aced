/*
 * Collects item sets and assigns each one to the owner's items flow, so the latest emitted set
 * replaces the previous value.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.ItemSet
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    private val owner: BreachesController
) : FlowCollector<ItemSet> {
    private suspend fun onItems(value: ItemSet) {
        owner.itemsFlow().value = value
    }

    override suspend fun emit(value: ItemSet) = onItems(value)
}
