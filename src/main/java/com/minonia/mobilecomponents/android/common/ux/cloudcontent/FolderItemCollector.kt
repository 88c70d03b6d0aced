/*
 * Reacts to each emitted page index by moving the detail view state onto the item at that index,
 * then copying the state's title, multi-line flag and title styles into the top app bar. An empty
 * list or an index at or past the end runs the empty-list callback instead.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context

import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData

import kotlinx.coroutines.flow.FlowCollector

internal class FolderItemCollector(
    private val contentViewState: ContentViewState,
    private val context: Context,
    private val topAppBarData: TopAppBarData,
    private val emptyListCallback: () -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The state must be a DetailViewContentPageState, or the cast throws. For example, with 3
        // items, index 2 updates the bar, while index 3 takes the else branch.
        if ((contentViewState as DetailViewContentPageState).getFolderItemList().isNotEmpty() && value < contentViewState.getFolderItemList().size) {
            // This runs before the title getters below, so they are read after the item change.
            contentViewState.onItemChanged(context, contentViewState.getFolderItemList()[value])
            topAppBarData.setTitle(contentViewState.getTitle())
            topAppBarData.setTopBarTitleMultiLine(contentViewState.isTopBarTitleMultiLine())
            topAppBarData.setTitleStyle(contentViewState.getTitleStyle())
            topAppBarData.setTitleSubTextStyle(contentViewState.getTitleSubTextStyle())
        } else {
            emptyListCallback()
        }
    }
}
