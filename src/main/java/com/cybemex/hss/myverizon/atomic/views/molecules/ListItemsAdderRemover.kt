/*
 * Interface exposing a two-value added or removed state, a flag, and an optional list of delegate
 * models to add or remove.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

interface ListItemsAdderRemover {
    var currentState: State
    var shouldAddListItemsWhenMoleculeAdded: Boolean
    val listItemsToAddOrRemove: List<DelegateModel>?

    enum class State {
        LIST_ITEMS_ADDED,
        LIST_ITEMS_REMOVED
    }

}
