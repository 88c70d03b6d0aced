/*
 * Declares a composable factory that draws one folder item cell for a given layout and selection
 * state, and reports taps and long presses with their touch offset, and selection toggles, back
 * through callbacks.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

interface NewCloudContentItemViewFactory {
    @Composable
    fun CellView(
        item: FolderItemData,
        layoutType: LayoutType,
        isSelected: Boolean,
        onItemTap: (Offset, FolderItemData) -> Unit,
        onItemLongPress: (Offset, FolderItemData) -> Unit,
        onSelectionToggle: (FolderItemData) -> Unit
    )
}
