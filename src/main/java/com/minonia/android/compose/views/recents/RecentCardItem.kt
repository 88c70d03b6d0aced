/*
 * Renders one recent-folder item as a fixed-size card whose whole surface is clickable and passes
 * the item back through onItemSelected. Inside the card, a full-size cropped image is drawn first,
 * then the favourite marker and type-specific details are layered over it by the
 * RecentViewDecorator, all stacked from the top-left of a Box. The item's type code decides both
 * which image is shown and which details overlay appears, so the two when blocks must be kept in
 * step when types change.
 */
package com.minonia.android.compose.views.recents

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.dataclasses.ThumbnailFolderItem
import com.minonia.android.compose.views.theme.RecentsCardPadding
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * cardSize is read as dp, and because padding follows size in the modifier chain,
 * RecentsCardPadding is taken out of that square rather than added around it.
 */
@Composable
fun ShowRecentItem(
    recentFolderItem: ThumbnailFolderItem,
    viewDecorator: RecentViewDecorator,
    cardSize: Int,
    onItemSelected: (item:ThumbnailFolderItem) -> Unit
){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .size(cardSize.dp)
                .padding(RecentsCardPadding)
                .setTestId(stringResource(id = R.string.recent_folder_item_card_label)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.folder_item_rounded_corner_size)),
            backgroundColor = Color.LightGray,
            elevation = 0.dp
        ){
            // The ripple is unbounded, so it can spread past the card's rounded corners; the
            // interaction source is remembered so it persists across recompositions.
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                    ),
                    enabled = true,
                    onClick = {onItemSelected.invoke(recentFolderItem)})
                .setTestId(stringResource(id = R.string.recent_folder_item_label)),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder is looked up for every type, even when a thumbnail later
                // replaces it, so there is always a painter to draw.
                val defaultImage = viewDecorator.getDefaultPlaceHolder(recentFolderItem.type)
                // Stays null for types outside the thumbnail branch and for items whose thumbnail
                // is null, which makes the Image fall back to defaultImage.
                var originalImage: BitmapPainter? = null
                // Video, audio and photo items show their thumbnail when one is available
                when(recentFolderItem.type) {
                    64L,16L,32L ->{
                        val thumbnail = recentFolderItem.thumbnail
                        if (thumbnail != null) {
                            // This painter is not remembered, so a new one is built on each
                            // recomposition.
                            originalImage = BitmapPainter(thumbnail.asImageBitmap())
                        }
                    }
                }
                // Drawn first so the later children of the Box, the favourite icon and the
                // details, paint on top of it; Crop fills the square and trims any overflow.
                Image(
                    painter =  if (originalImage != null) originalImage else defaultImage,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.folder_item_rounded_corner_size)))
                        .setTestId(stringResource(id = R.string.recent_folder_item_image_label)),
                    contentScale = ContentScale.Crop,
                )

                if(recentFolderItem.isFavorite){
                    viewDecorator.ShowFavoriteIcon()
                }

                // 32L has a thumbnail branch above but no case here, so those items show only the
                // image and the optional favourite icon, as do any types listed in neither block.
                when(recentFolderItem.type){
                    64L ->{
                        viewDecorator.ShowVideoFileDetails(recentFolderItem)
                    }
                    16L ->{
                        viewDecorator.ShowAudioFileDetails(recentFolderItem)
                    }
                    -1L,4L ->{
                        viewDecorator.ShowDocumentDetails(recentFolderItem)
                    }
                }
            }
        }

    }
}
