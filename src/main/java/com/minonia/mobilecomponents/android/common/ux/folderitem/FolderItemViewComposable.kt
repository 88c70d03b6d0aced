/*
 * Draws a folder item as a square card that holds a thumbnail, can be clicked, and can show
 * overlays drawn by a decorator. FolderItemView reads the item, cell size, bitmap and overlay flag
 * from the view model. It passes the bitmap to FolderItemThumbnailView, which turns it into a
 * painter or falls back to the decorator's placeholder. FolderThumbnailDecorate draws the
 * overlays. When the card leaves composition, the view model is told through viewDisposed.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

@Composable
public fun FolderItemThumbnailView(
    folderItemViewModel: FolderItemViewModel,
    folderItem: FolderItem,
    viewDecorator: FolderItemDecorator,
    bitmap: ImageBitmap?,
    viewDisplayedCallback: () -> Unit,
) {
    // The painter is remembered per bitmap and data class type, so recomposing with the same
    // bitmap reuses it. A null bitmap gives null here without calling the view model.
    val thumbNailPainter: Painter? =
        bitmap?.let { imageBitmap ->
            remember(key1 = imageBitmap, key2 = folderItem.dataClassType) {
                folderItemViewModel.getThumbnailPainter(
                    folderItem.dataClassType,
                    imageBitmap
                )
            }
        }
    // Without a painter, the decorator supplies a placeholder for the item's data class type, so
    // an image is always drawn.
    val placeHolder: Painter =
        if (thumbNailPainter != null) {
            thumbNailPainter
        } else {
            viewDecorator.getDefaultPlaceHolder(folderItem.dataClassType)
        }
    // SideEffect runs after every successful composition, so viewDisplayedCallback fires on each
    // recomposition of the thumbnail, not just the first.
    SideEffect {
        viewDisplayedCallback()
    }
    // fillMaxSize with Crop fills the card and crops any overflow. The clip uses the same corner
    // dimension as the card shape, so the image corners line up with the card.
    Image(
        placeHolder,
        contentDescription = folderItem.name,
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.commonux_folder_item_rounded_corner_size)
                )
            )
            .setTestId(
                stringResource(R.string.recent_folder_item_image_label)
            ),
        contentScale = ContentScale.Crop
    )
}

@Composable
public fun FolderItemView(
    folderItemViewModel: FolderItemViewModel,
    enableClick: Boolean = true,
    onItemClick: ((FolderItem) -> Unit) = {},
    viewDisplayedCallback: () -> Unit
) {
    val folderItem = folderItemViewModel.folderItem

    val cardShape = RoundedCornerShape(
        dimensionResource(R.dimen.commonux_folder_item_rounded_corner_size)
    )
    val cardBackground = colorResource(R.color.commonux_folder_item_background_color)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size is applied before padding, so padding eats into the square. For example, cellSize
        // 120 gives a 120.dp card whose content is 120.dp minus twice the card padding.
        Card(
            Modifier
                .size(folderItemViewModel.cellSize.dp)
                .padding(dimensionResource(R.dimen.commonux_card_padding))
                .setTestId(
                    stringResource(R.string.recent_folder_item_card_label)
                ),
            shape = cardShape,
            backgroundColor = cardBackground,
            elevation = 0.dp
        ) {
            var decoratedImageViewModifier: Modifier = Modifier.fillMaxSize()
            // With enableClick false, the box gets no click handler and no test id, and
            // onItemClick is never called.
            if (enableClick) {
                // The unbounded ripple may draw past the box edges.
                val mutableInteractionSource = remember { MutableInteractionSource() }
                decoratedImageViewModifier = decoratedImageViewModifier.clickable(
                    interactionSource = mutableInteractionSource,
                    indication = ripple(bounded = false)
                ) { onItemClick(folderItem) }.setTestId(
                    stringResource(R.string.recent_folder_item_label)
                )
            }
            Box(
                modifier = decoratedImageViewModifier,
                contentAlignment = Alignment.TopStart
            ) {
                FolderItemThumbnailView(
                    folderItemViewModel,
                    folderItem,
                    folderItemViewModel.folderItemDecorator,
                    folderItemViewModel.getImageBitmap(),
                    viewDisplayedCallback
                )
                // Overlays are drawn over the thumbnail only while the hidden flag is false.
                if (!folderItemViewModel.isOverLayHidden.value) {
                    FolderThumbnailDecorate(folderItem, folderItemViewModel.folderItemDecorator)
                }
            }
        }
    }
    // Keying on Unit sets the effect up once, so viewDisposed runs only when FolderItemView leaves
    // composition, not on recomposition.
    DisposableEffect(key1 = Unit, effect = {
        onDispose {
            folderItemViewModel.viewDisposed()
        }
    })
}

@Composable
fun FolderThumbnailDecorate(
    recentFolderItem: FolderItem,
    viewDecorator: FolderItemDecorator
) {
    // The favorite icon is drawn for every item, before any type-specific details.
    viewDecorator.ShowFavoriteIcon(recentFolderItem)
    // Extra details depend on the item's data class type; other types show only the favorite icon
    when (recentFolderItem.dataClassType) {
        16L -> {
            viewDecorator.ShowAudioFileDetails(recentFolderItem)
        }
        64L -> {
            viewDecorator.ShowVideoFileDetails(recentFolderItem)
        }
        -1L,
        4L -> {
            // Both -1L and 4L share this branch. Any value other than 16L, 64L, -1L and 4L falls
            // to the empty else branch.
            viewDecorator.ShowDocumentDetails(recentFolderItem)
        }
        else -> {
        }
    }
}
