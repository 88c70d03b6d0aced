/*
 * When invoked, ignores the item it receives and forwards a tap on the detail view state's item at
 * the fixed page index, wrapped in a new FolderItemData, together with the navigation controller
 * and top app bar data.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.navigation.NavHostController

import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData

internal class TapFolderItemHandler(
    private val contentViewState: ContentViewState,
    private val navHostController: NavHostController,
    private val page: Int,
    private val topAppBarData: TopAppBarData
) : (FolderItemData) -> Unit {
    override fun invoke(it: FolderItemData) {
        (contentViewState as DetailViewContentPageState).onTapped(
            navHostController,
            FolderItemData(contentViewState.getFolderItemList()[page]),
            topAppBarData
        )
    }
}
