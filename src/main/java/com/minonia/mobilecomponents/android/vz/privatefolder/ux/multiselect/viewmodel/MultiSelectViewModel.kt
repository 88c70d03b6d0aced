/*
 * Holds multi-select mode as Compose snapshot state in one injected singleton, so every consumer
 * sees the same selection. updateSelectedFolderItems edits the list by identifier and recomputes
 * the selection flags after each change. popOutOfMultiSelectMode turns the mode off and empties
 * the list in one step. The are/is methods read those stored flags back rather than rescanning the
 * list, except isOnlyOneItemSelected, which counts the list directly.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class MultiSelectViewModel @Inject constructor(private val log: Log) :
    MultiSelectState {

    companion object {
        val LOG_TAG = "MultiSelectViewModel"
    }

    override var multiSelectState by mutableStateOf(false)

    override var itemsSelectedState by mutableStateOf(false)

    override var allItemsUnSelectedState by mutableStateOf(false)

    override var nonFolderItemsSelectedState by mutableStateOf(false)

    override val selectedFolderItems: SnapshotStateList<FolderItem> = mutableStateListOf()

    override fun areAllItemsUnSelected(): Boolean {
        return allItemsUnSelectedState
    }

    override fun areItemsSelected(): Boolean {
        return itemsSelectedState
    }

    override fun areNonFolderItemsSelected(): Boolean {
        return nonFolderItemsSelectedState
    }

    override fun isMultiSelectEnabled(): Boolean {
        return multiSelectState
    }

    override fun isOnlyOneItemSelected(): Boolean {
        return selectedFolderItems.size == 1
    }

    /**
     * Marks everything unselected whether or not any item was selected beforehand.
     */
    override fun popOutOfMultiSelectMode() {
        multiSelectState = false
        selectedFolderItems.clear()
        allItemsUnSelectedState = true
    }

    override fun updateMultiSelectState(enable: Boolean) {
        multiSelectState = enable
    }

    override fun updateSelectedFolderItems(folderItem: FolderItem, isSelected: Boolean) {
        // Items match on identifier rather than equality, so another FolderItem instance with the
        // same identifier counts as the same item.
        val criterion: (FolderItem) -> Boolean = { it.identifier == folderItem.identifier }
        if (!isSelected) {
            val removed = selectedFolderItems.removeIf(criterion)
            // Deselecting the last selected item gives removed true and an empty list, so the flag
            // becomes true; deselecting an item that was never in an empty list gives removed
            // false, so the flag becomes false.
            allItemsUnSelectedState = selectedFolderItems.isEmpty() && removed
        } else if (selectedFolderItems.none { item -> criterion(item) }) {
            selectedFolderItems.add(folderItem)
        }
        itemsSelectedState = selectedFolderItems.isNotEmpty()
        // For a list of one file, no item is a container, so the flag equals itemsSelectedState
        // and is true. For a file plus a folder, it is false. For an empty list, it is false.
        nonFolderItemsSelectedState =
            if (selectedFolderItems.any { it.isContainer }) false else itemsSelectedState
    }
}
