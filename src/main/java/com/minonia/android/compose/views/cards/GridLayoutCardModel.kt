package com.minonia.android.compose.views.cards

import androidx.compose.runtime.Composable
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator

interface GridLayoutCardModel {

    // The content to be displayed
    val views: List<@Composable () -> Unit>

    // The column Count
    val columnCount: Int

    // Maximum count for gridItems
    val maxItemCount: Int

    /**
     * Index is the item's position in views.
     */
    fun itemSelected(index: Int)

    var viewDecorator: RecentViewDecorator

    fun refresh()
}
