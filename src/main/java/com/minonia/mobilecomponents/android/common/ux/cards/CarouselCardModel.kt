package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.runtime.Composable

/**
 * The values passed to CarouselCardModel represent the information required to support a carousel animation.
 */
interface CarouselCardModel {
    /**
     * Composable content for each carousel item, copied into the view model's views on refresh.
     */
    val views: List<@Composable () -> Unit>
    fun itemSelected(index: Int)
    val columnCount: Int

    /**
     * Refresh the views
     */
    fun refresh()
}
