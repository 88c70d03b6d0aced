/*
 * Bridges a GridLayoutCardModel to Compose. Sizes are read from the model on each access, and taps
 * and refreshes are passed straight to it.
 */
package com.minonia.android.compose.views.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GridLayoutCardViewModel(
    val gridLayoutCardModel: GridLayoutCardModel
): ViewModel() {

    private val titleState = mutableStateOf(String)
    var title: String.Companion
        get() = titleState.value
        set(value) {
            titleState.value = value
        }

    /**
     * Captured once at construction, unlike the getters below, so a later replacement of the
     * model's list is not seen here.
     */
    var views: List<@Composable () -> Unit> = gridLayoutCardModel.views

    val maxItemCount: Int
        get() = gridLayoutCardModel.maxItemCount

    val noOfColumns: Int
        get() = gridLayoutCardModel.columnCount

    fun onTapped(index: Int) {
        gridLayoutCardModel.itemSelected(index)
    }

    fun refresh() {
        gridLayoutCardModel.refresh()
    }
}
