/*
 * When invoked, ignores the item it receives and asks the detail view state to preview the item at
 * the fixed page index, wrapped in a new FolderItemData.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.navigation.NavHostController

import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

internal class PreviewFolderItemHandler(
    private val contentViewState: ContentViewState,
    private val navHostController: NavHostController,
    private val page: Int
) : (FolderItemData) -> Unit {
    /**
     * Requires a DetailViewContentPageState and a page within its list.
     */
    override fun invoke(it: FolderItemData) {
        (contentViewState as DetailViewContentPageState).onPreviewClicked(
            navHostController,
            FolderItemData(contentViewState.getFolderItemList()[page])
        )
    }
}
