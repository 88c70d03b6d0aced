/*
 * Declares the shared contract for multi-select mode: observable flags and the selected-item list,
 * query methods that report on them, and mutators that toggle the mode, change the selection or
 * leave the mode entirely.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface MultiSelectState {

    val multiSelectState: Boolean
    val itemsSelectedState: Boolean
    val allItemsUnSelectedState: Boolean
    val nonFolderItemsSelectedState: Boolean
    /**
     * A snapshot list, so Compose readers recompose when items are added, removed or cleared.
     */
    val selectedFolderItems: SnapshotStateList<FolderItem>
    fun updateMultiSelectState(enable: Boolean)
    fun updateSelectedFolderItems(folderItem: FolderItem, isSelected: Boolean)
    fun areItemsSelected(): Boolean
    fun areNonFolderItemsSelected(): Boolean
    fun isOnlyOneItemSelected(): Boolean
    fun isMultiSelectEnabled(): Boolean
    fun areAllItemsUnSelected(): Boolean
    fun popOutOfMultiSelectMode()
}
