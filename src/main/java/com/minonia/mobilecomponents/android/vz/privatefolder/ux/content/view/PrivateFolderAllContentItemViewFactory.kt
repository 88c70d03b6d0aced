/*
 * Renders each folder item of private folder content as a list row. For every item, the item data
 * is wrapped in a private folder item model from a provider-supplied factory, a folder item view
 * model is built from that model, and the row view gets that view model with the shared font
 * family and the caller's callbacks.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.LayoutType
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.NewFolderItemListView
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * One instance is shared by every cell, so it holds only factories and the font, never per-item
 * state.
 */
@Singleton
class PrivateFolderAllContentItemViewFactory @Inject constructor(
    private val folderItemViewModelFactory: FolderItemViewModel.Factory,
    private val fontFamily: FontFamily,
    private val privateFolderItemModelFactory: Provider<PrivateFolderItemModel.Factory>,
) : NewCloudContentItemViewFactory {
    @Composable
    override fun CellView(
        item: FolderItemData,
        layoutType: LayoutType,
        isMultiSelectEnabled: Boolean,
        onItemClick: (Offset, FolderItemData) -> Unit,
        onItemLongPressed: (Offset, FolderItemData) -> Unit,
        onItemSelected: (FolderItemData) -> Unit,
    ) {
        // The provider is resolved here on each call rather than when this singleton is
        // constructed.
        val privateFolderItem = privateFolderItemModelFactory.get().create(item)

        // The view model is created once and kept across recompositions.
        val viewModel = remember { folderItemViewModelFactory.create(privateFolderItem) }
        // The callbacks pass through unchanged, so click, long-press and selection events reach
        // the caller directly.
        NewFolderItemListView(
            viewModel = viewModel,
            isMultiSelectEnabled = isMultiSelectEnabled,
            onItemClick = onItemClick,
            onItemLongPressed = onItemLongPressed,
            onItemSelected = onItemSelected,
            fontFamily = fontFamily,
        )
    }
}
