/*
 * Picks a detail view for one folder item from its numeric data class type. Image (32) and video
 * (64) items draw the view model's bitmap, or a placeholder until one exists, then report the view
 * as fully displayed. Document items (4) go to DocumentDetailViewComposable. Images can be zoomed
 * and tapped, while videos take a plain click and get a play/pause overlay that calls
 * onPreviewClicked instead of onItemClick.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.detailview.view.rememberZoomState
import com.minonia.mobilecomponents.android.common.ux.detailview.view.zoomable
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel

@Composable
fun CloudFolderItemDetailView(
    viewModel: FolderItemViewModel,
    fontFamily: FontFamily,
    onItemClick: (FolderItemData) -> Unit,
    onPreviewClicked: (FolderItemData) -> Unit,
    isPaused: Boolean,
) {

    // The item is read once per composition, so both branches below work from the same snapshot.
    val item = viewModel.folderItem

    // Any type other than 32, 64 or 4 matches no branch and renders nothing.
    when (item.dataClassType) {
        // image (32) and video (64) items
        32L, 64L -> {
            ImageBitmap(
                folderItem = item,
                viewModel = viewModel,
                onItemClick = onItemClick,
                onPreviewClicked = onPreviewClicked,
                isPaused = isPaused,
            )

            // This runs on every recomposition of this branch, after ImageBitmap has been emitted;
            // the document branch never calls it.
            viewModel.viewFullyDisplayed()
        }

        // document items
        4L -> {
            DocumentDetailViewComposable(
                folderItem = item,
                fontFamily = fontFamily,
                onItemClick = onItemClick,
                onPreviewClicked = onPreviewClicked,
            )
        }
    }
}

@Composable
fun ImageBitmap(
    folderItem: FolderItem,
    viewModel: FolderItemViewModel,
    onItemClick: (FolderItemData) -> Unit,
    onPreviewClicked: (FolderItemData) -> Unit,
    isPaused: Boolean,
) {

    val placeholderBitmap = getRecentListDefaultPlaceHolder(folderItem.dataClassType)
    // The zoom bounds come from the placeholder's intrinsic size, not the loaded bitmap, so
    // zooming keeps the placeholder's dimensions even after the real image appears.
    val zoomState = rememberZoomState(contentSize = placeholderBitmap.intrinsicSize)
    // A null result falls back to the placeholder painter below.
    val imageBitmap = viewModel.getImageBitmap()
    // videos are only clickable, other images can be zoomed
    val modifier = if (folderItem.dataClassType == 64L) {
        Modifier
            .fillMaxSize()
            .clickable(onClick = { onItemClick(FolderItemData(folderItem)) })
    } else {
        Modifier
            .fillMaxSize()
            .zoomable(
                zoomState = zoomState,
                onTap = { onItemClick(FolderItemData(folderItem)) },
            )
    }

    Image(
        painter = if (imageBitmap != null) BitmapPainter(imageBitmap) else placeholderBitmap,
        contentDescription = null,
        modifier = modifier,
    )

    if (folderItem.dataClassType == 64L) {
        // The overlay shows the play drawable while isPaused is true and the pause drawable
        // otherwise.
        Image(
            painter =
            if (isPaused) {
                painterResource(R.drawable.commonux_asset_thumbnail_play_video)
            } else {
                painterResource(R.drawable.commonux_asset_thumbnail_pause_video)
            },
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.commonux_video_play_icon_size))
                .clickable(
                    onClick = { onPreviewClicked(FolderItemData(folderItem)) },
                ),
        )
    }
}

@Composable
fun getRecentListDefaultPlaceHolder(dataClassType: Long): Painter =
    if (dataClassType == 32L || dataClassType == 64L) {
        painterResource(R.drawable.commonux_asset_placeholder_photo)
    } else if (dataClassType == 4L) {
        painterResource(R.drawable.commonux_default_document_icon)
    } else {
        painterResource(R.drawable.commonux_asset_placeholder_default)
    }
