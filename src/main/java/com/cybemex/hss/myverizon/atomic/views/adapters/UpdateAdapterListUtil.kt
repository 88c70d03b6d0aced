/*
 * Edits an adapter's DelegateModel list in place according to an AdapterAction. ADD inserts new
 * items right after a position. REMOVE drops the given items, plus any items that an expanded
 * ListItemsAdderRemover had added. UPDATE_ALL removes first and then adds, while UPDATE_ONE
 * changes nothing here. A null itemsToAdd or itemsToRemove turns the matching step into a no-op.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ListItemsAdderRemover

object UpdateAdapterListUtil {

    enum class AdapterAction {
        ADD,
        REMOVE,
        UPDATE_ALL,
        UPDATE_ONE
    }

    private fun add(
        items: MutableList<DelegateModel>?,
        itemsToAdd: List<DelegateModel>?,
        position: Int
    ) {
        itemsToAdd?.let {
            items?.apply {
                // Insertion starts after the anchor, so position 3 puts the first new item at
                // index 4; position + 1 must not exceed the list size.
                addAll(position + 1, itemsToAdd)
            }
        }
    }

    // Also drops the items previously added by expanded adder/remover molecules
    private fun remove(
        items: MutableList<DelegateModel>?,
        itemsToRemove: List<DelegateModel>?
    ) {
        // Contributed items are collected first and removed after the loop, because removing from
        // the list while iterating over it would fail.
        val temp = mutableListOf<DelegateModel>()
        items?.forEach {
            if (it.molecule is ListItemsAdderRemover) {
                val remover = it.molecule as ListItemsAdderRemover
                if (remover.currentState == ListItemsAdderRemover.State.LIST_ITEMS_ADDED) {
                    remover.listItemsToAddOrRemove?.let {
                        temp.addAll(it)
                    }
                }
            }
        }
        // removeAll matches by equals and drops every occurrence.
        items?.removeAll(temp)
        itemsToRemove?.let { items?.apply { removeAll(it) } }
    }

    private fun update(
        items: MutableList<DelegateModel>?,
        itemsToAdd: List<DelegateModel>?,
        itemsToRemove: List<DelegateModel>?,
        position: Int
    ) {
        // Removal runs first, so position refers to the list as it stands after items are removed.
        remove(items, itemsToRemove)
        add(items, itemsToAdd, position)
    }

    fun updateContent(
        items: MutableList<DelegateModel>,
        itemsToAdd: List<DelegateModel>? = null,
        itemsToRemove: List<DelegateModel>? = null,
        action: UpdateAdapterListUtil.AdapterAction,
        position: Int = 0
    ) {
        when (action) {
            UpdateAdapterListUtil.AdapterAction.ADD -> {
                add(items, itemsToAdd, position)
            }
            UpdateAdapterListUtil.AdapterAction.REMOVE -> {
                remove(items, itemsToRemove)
            }
            UpdateAdapterListUtil.AdapterAction.UPDATE_ALL -> {
                update(items, itemsToAdd, itemsToRemove, position)
            }
            else -> {}
        }
    }
}
