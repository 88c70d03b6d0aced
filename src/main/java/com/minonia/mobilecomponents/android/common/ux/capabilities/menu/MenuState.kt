package com.minonia.mobilecomponents.android.common.ux.capabilities.menu

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * A grouping of state to be observed in the [MenuViewModel]
 *
 * @param mode a [MenuViewModelMode] that represents the current state of the selections
 * @param folderItems the selected folder items
 */
data class MenuState(
    val mode: MenuViewModelMode,
    val folderItems: List<FolderItem> = emptyList(),
)
