/*
 * Holds the state of a folder group cell: the composable shown when the cell is empty, an optional
 * folder item view model shown in its place, and the cell size in dp. The two content values sit
 * in private MutableStateFlows exposed read-only. Their update methods replace the values, so
 * composables that collect them recompose.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FolderItemGroupViewModel(@DrawableRes internal val icon: Int?,
                               internal val title: String = "",
                               internal val caption: String = ""): ViewModel(){

    /**
     * The default placeholder uses an empty title and the shared thumbnail, not the title passed
     * to the constructor.
     */
    private var _placeholderView: MutableStateFlow<@Composable () -> Unit> = MutableStateFlow(
        value = { FolderItemGroupPlaceholderView(title = "", imageId = R.drawable.commonux_thumbnail_placeholder) })
    val placeholderView: StateFlow<@Composable() () -> Unit> = _placeholderView

    private var _folderItemViewmodel: MutableStateFlow<FolderItemViewModel?> = MutableStateFlow(value = null)
    var folderItemViewModel: StateFlow<FolderItemViewModel?> = _folderItemViewmodel

    /**
     * This is a plain field, not a flow, so changing it alone triggers no recomposition. It is
     * read when the cell composes.
     */
    var cellSize: Float = 0f

    fun updatePlaceholderView(updatedView: @Composable() () -> Unit) {
        _placeholderView.value = updatedView
    }

    /**
     * Passing null sends the cell back to its placeholder.
     */
    fun updateViewModel(folderItemViewModel: FolderItemViewModel?) {
        _folderItemViewmodel.value = folderItemViewModel
    }
}
