/*
 * Edits a mutable list of delegate models in place according to an adapter action. Only UPDATE_ALL
 * changes the list: it clears it and inserts the given items through the add helper.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ListItemsAdderRemover

object FTUpdateAdapterListUtil {

  enum class AdapterAction {
    ADD,
    REMOVE,
    UPDATE_ALL,
    UPDATE_ONE
  }

  /**
   * Inserts just after position when position + 1 fits in the list. With 5 items, position 2 puts
   * the new items at index 3, and position 4 appends. Any larger position also appends, and a null
   * list on either side does nothing.
   */
  private fun add(
    items: MutableList<DelegateModel>?,
    itemsToAdd: List<DelegateModel>?,
    position: Int
  ) {
    itemsToAdd?.takeIf { list ->
      items != null
    }?.also { list ->
      if (position + 1 <= items!!.size) {
        items.addAll(position + 1, list)
      } else if (position < items.size) {
        items.addAll(position, list)
      } else {
        items.addAll(list)
      }
    }
  }

  /**
   * First strips every item that an expanded ListItemsAdderRemover molecule (state
   * LIST_ITEMS_ADDED) had added, then removes itemsToRemove; removeAll drops every equal
   * occurrence.
   */
  private fun remove(items: MutableList<DelegateModel>?, itemsToRemove: List<DelegateModel>?) {
    val existingAddedItems = mutableListOf<DelegateModel>()
    items?.forEach { delegateModel ->
      if (delegateModel.molecule is ListItemsAdderRemover) {
        delegateModel.molecule?.let {
          if ((it as? ListItemsAdderRemover)?.currentState == ListItemsAdderRemover.State.LIST_ITEMS_ADDED) {
            (it as? ListItemsAdderRemover)?.listItemsToAddOrRemove?.also { addedList ->
              existingAddedItems.addAll(addedList)
            }
          }
        }
      }
    }

    items?.removeAll(existingAddedItems)

    itemsToRemove?.also { list ->
      items?.also { originalList ->
        originalList.removeAll(list)
      }
    }
  }

  private fun update(
    items: MutableList<DelegateModel>?,
    itemsToAdd: List<DelegateModel>?,
    itemsToRemove: List<DelegateModel>?,
    position: Int
  ) {
    // Clearing first means add sees an empty list, so any position of zero or more ends in a plain
    // append.
    items?.clear()
    add(items, itemsToAdd, position)
  }

  /**
   * The items list is required and changed in place; position defaults to 0 and is passed on only
   * for UPDATE_ALL.
   */
  fun updateContent(
    items: MutableList<DelegateModel>,
    itemsToAdd: List<DelegateModel>? = null,
    itemsToRemove: List<DelegateModel>? = null,
    action: AdapterAction,
    position: Int = 0
  ) {
    when (action) {
      AdapterAction.ADD -> {

      }
      AdapterAction.REMOVE -> {

      }
      AdapterAction.UPDATE_ALL -> {
        update(items, itemsToAdd, itemsToRemove, position)
      }
      else -> {

      }
    }
  }

}
