package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.Action
import com.telteno.ucf.breaches.model.data.ItemSet

internal class ListMerger(
    private val owner: BreachesController
) {
    // Applies the latest action to every item; a missing set yields an empty one.
    suspend operator fun invoke(set: ItemSet?, action: Action?): ItemSet = ItemSet(set?.items()?.map {
        // Item order is kept, and every item gets the same action, which may be null.
        it.copy(data = owner.transform(it, action))
    } ?: emptyList())
}
