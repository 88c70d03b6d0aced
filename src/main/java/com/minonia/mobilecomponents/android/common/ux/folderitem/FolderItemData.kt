/*
 * Wraps a FolderItem with a selection flag held in Compose state, so tiles reading isSelected
 * recompose whenever select, unSelect or toggleSelection changes it.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Represents the data that is needed for each item/tile in the FolderItemGridLayout
 */
class FolderItemData(val folderItem: FolderItem) {
    private var selected by mutableStateOf(false)

    fun isSelected() = selected

    fun select() {
        selected = true
    }

    fun unSelect() {
        selected = false
    }

    fun toggleSelection() {
        selected = !selected
    }
}
