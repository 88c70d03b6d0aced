/*
 * Connects a GridLayoutCardModel to Compose UI: taps and the column count pass straight through to
 * the model, and refresh() reloads the model, then copies its views list here for the card to
 * render.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GridLayoutCardViewModel(val gridLayoutCardModel: GridLayoutCardModel) : ViewModel() {
    fun onTapped(index: Int) {
        gridLayoutCardModel.itemSelected(index)
    }

    val noOfColumns: Int
        get() = gridLayoutCardModel.columnCount

    lateinit var layoutConfiguration: GridLayoutConfiguration

    var title: MutableState<String> = mutableStateOf("")

    /**
     * Reading views before refresh() or another assignment throws, because it is lateinit;
     * layoutConfiguration has the same rule.
     */
    lateinit var views: List<@Composable () -> Unit>
    var fromHomeRecentsSection = false
    fun refresh() {
        gridLayoutCardModel.refresh()
        views = gridLayoutCardModel.views
    }
}
