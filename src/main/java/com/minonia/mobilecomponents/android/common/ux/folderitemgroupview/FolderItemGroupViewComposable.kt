/*
 * Renders one folder group cell. If the group view model holds a folder item view model, that
 * item's view is shown; otherwise the current placeholder composable is called.
 * FolderItemGroupOverlayView is drawn at the bottom-left above either one. Both choices come from
 * StateFlows collected as Compose state, so updateViewModel or updatePlaceholderView on the group
 * view model recomposes the cell.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemView

@Composable
fun FolderItemGroupView(folderItemGroupViewModel: FolderItemGroupViewModel) {
    // collectAsState subscribes to each flow, so a new value emitted later recomposes this cell.
    var placeholderView = folderItemGroupViewModel.placeholderView.collectAsState()
    val folderItemViewModel = folderItemGroupViewModel.folderItemViewModel.collectAsState()
    // Padding comes before size, so the gap lies outside the cellSize square. For example,
    // cellSize 100f takes up 104dp in total.
    Box(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.standard_2dp))
            .size(folderItemGroupViewModel.cellSize.dp)
            .background(colorResource(id = R.color.commonux_app_background))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.standard_8dp))),
        contentAlignment = Alignment.TopStart,
    ) {
        var folderItemViewModel = folderItemViewModel.value
        // The item view model is changed during composition. Its overlay is hidden and its
        // cellSize is overwritten with the group's size, so it draws to this cell's dimensions
        // with clicks turned off.
        if (folderItemViewModel != null) {
            folderItemViewModel.hideOverlay()
            folderItemViewModel.cellSize = folderItemGroupViewModel.cellSize
            FolderItemView(folderItemViewModel = folderItemViewModel, enableClick = false, viewDisplayedCallback = {folderItemViewModel.viewDisplayed()})
        }
        else {
            // The flow holds a composable lambda, and calling it emits its UI at this point.
            placeholderView.value()
        }
        // Declared after the content, so it draws on top of it.
        Box(modifier = Modifier.align(Alignment.BottomStart)) {
            FolderItemGroupOverlayView(folderItemGroupViewModel)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFolderItemGroupView() {
    // A new view model has no item view model, so this preview shows the placeholder branch.
    FolderItemGroupView(FolderItemGroupViewModel(R.drawable.asset_menu_favorite, title = "Favorite"))

}
