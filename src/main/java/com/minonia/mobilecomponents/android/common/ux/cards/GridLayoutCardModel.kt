/*
 * Contract for a grid card: composable item views, a column count, and selection and refresh
 * callbacks.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.runtime.Composable

interface GridLayoutCardModel {
    fun itemSelected(index: Int)
    fun refresh()

    val views: List<@Composable () -> Unit>
    val columnCount: Int
}
