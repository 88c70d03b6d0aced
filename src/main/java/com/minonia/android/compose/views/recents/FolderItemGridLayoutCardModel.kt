/*
 * Adapts a list of folder items to a GridLayoutCardModel. refresh fills composableViews with one
 * composable lambda per grid slot, and views returns that same list. Grid capacity comes from the
 * decorator's rows and columns.
 */
package com.minonia.android.compose.views.recents

import androidx.compose.runtime.Composable
import com.minonia.android.compose.views.cards.GridLayoutCardModel
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.dataclasses.ThumbnailFolderItem

class FolderItemGridLayoutCardModel(
    val folderItems: List<ThumbnailFolderItem>,
    override var viewDecorator: RecentViewDecorator,
    private var onRecentItemSelected: ((ThumbnailFolderItem) -> Unit)
) : GridLayoutCardModel {

    val composableViews: MutableList<@Composable () -> Unit> = mutableListOf()

    override val columnCount: Int
        get() = viewDecorator.noOfColumns
    /**
     * Capacity is rows times columns, for example 2 rows and 3 columns give 6 slots.
     */
    override val maxItemCount: Int
        get() = viewDecorator.noOfRows * viewDecorator.noOfColumns

    fun onItemSelected(folderItem: ThumbnailFolderItem) {

    }

    private fun prepareViews() {
        // This runs once per slot up to maxItemCount. folderItems therefore needs at least that
        // many entries, or indexing fails when a lambda composes.
        for (i in 0..(maxItemCount - 1)) {
            // Each lambda captures its own i, and the item is looked up by index only when the
            // lambda is composed.
            composableViews.add {
                ShowRecentItem(
                    folderItems[i],
                    viewDecorator,
                    viewDecorator.cardSize
                ) { onItemSelected(folderItems[i]) }
            }
        }
    }

    override fun itemSelected(index: Int) {
        TODO("Not yet implemented")
    }

    override fun refresh() {
        prepareViews()
    }

    override val views: List<@Composable () -> Unit>
        get() = composableViews
}
