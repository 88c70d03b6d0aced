/*
 * Lets a caller supply the composable that draws one folder item cell, given its layout type,
 * selection and multi-select flags, and callbacks for tap, preview, check and selection.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.runtime.Composable

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

interface CloudContentItemViewFactory {
    @Composable
    fun CellView(
        item: FolderItemData,
        layoutType: LayoutType,
        selected: Boolean,
        onTap: (FolderItemData) -> Unit,
        onPreview: (FolderItemData) -> Unit,
        onCheckedChange: (Boolean) -> Unit,
        onItemSelected: (FolderItemData) -> Unit,
        multiSelectEnabled: Boolean
    )
}
