/*
 * Draws the overlays shown on top of thumbnail cards in a grid of recent items by overriding the
 * drawing hooks of RecentViewDecorator, while the grid sizing values go straight to that base
 * class. Each detail overlay fills the card with a Box aligned to bottom-start, so its column of
 * icon and labels rests in the lower-left corner over the thumbnail. The favourite marker instead
 * sits in the top-end corner. Every label is white, one line and cut with an ellipsis, so long
 * names never push the layout taller. Which hook runs for a given item, and in what order, is
 * decided by the base class.
 */
package com.minonia.android.compose.feature.ui.decorators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.minonia.android.compose.feature.theme.FavoriteIconColorTint
import com.minonia.android.compose.feature.theme.VzAudioFileAuthorTextSize
import com.minonia.android.compose.feature.theme.VzAudioFileTextSize
import com.minonia.android.compose.feature.theme.VzAudioIconSize
import com.minonia.android.compose.feature.theme.VzBoldTextStyle
import com.minonia.android.compose.feature.theme.VzFavoriteIconSize
import com.minonia.android.compose.feature.theme.VzFileNameTextSize
import com.minonia.android.compose.feature.theme.VzFileTypeTextSize
import com.minonia.android.compose.feature.theme.VzNormalTextStyle
import com.minonia.android.compose.feature.theme.VzVideoIconSize
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.dataclasses.ThumbnailFolderItem
import com.minonia.android.composables.vz.R

/**
 * Holds no state of its own; every override reads only the ThumbnailFolderItem it is given, or the
 * type number in the case of the placeholder.
 */
class FolderItemDecorator
    /**
     * The defaults agree with each other, since 4 columns times 2 rows gives the 8 of maxItems; a
     * caller that changes one should keep the others consistent, because all five values reach
     * RecentViewDecorator unchanged.
     */
    constructor(
        cardSize: Int,
        noOfColumns: Int = 4,
        noOfRows: Int = 2,
        maxItems: Int = 8,
        isShowViewAll: Boolean = false,
    ) : RecentViewDecorator(
            cardSize, noOfColumns, noOfRows, maxItems, isShowViewAll,
        ) {
        // Stacks the song icon, the track name and the author from top to bottom, as a block
        // anchored to the bottom of the card.
        @Composable
        override fun ShowAudioFileDetails(folderItem: ThumbnailFolderItem) {
            // fillMaxSize together with BottomStart alignment is what pushes the column down to
            // the lower-left corner; with a wrapping Box it would sit wherever the caller placed
            // it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart,
            ) {
                // The 8dp end and bottom padding keeps the labels off the card edge, and
                // fillMaxWidth gives the ellipsis the full width, less that inset, to measure
                // against.
                Column(
                    modifier =
                        Modifier
                            .padding(end = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Padding is applied before size, so the icon keeps the full VzAudioIconSize
                    // and the 6dp start inset sits outside it. The video icon uses the opposite
                    // order.
                    Icon(
                        painter = painterResource(R.drawable.commonux_asset_thumbnail_song),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = 6.dp)
                                .size(VzAudioIconSize)
                                .align(Alignment.Start),
                        tint = Color.White,
                    )
                    // Bold and larger than the author line below it, so the name reads as the
                    // title; a long name ends in an ellipsis after one line.
                    Text(
                        text = folderItem.name,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.White,
                        fontSize = VzAudioFileTextSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VzBoldTextStyle,
                    )
                    // Uses the same 8dp start inset as the name so the two lines start at the same
                    // x position.
                    Text(
                        text = folderItem.author,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.White,
                        fontSize = VzAudioFileAuthorTextSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VzNormalTextStyle,
                    )
                }
            }
        }

        // Shows the file extension above the file name, with no icon, as a block anchored to the
        // bottom of the card.
        @Composable
        override fun ShowDocumentDetails(folderItem: ThumbnailFolderItem) {
            // Same full-size, bottom-start anchoring as the audio and video overlays.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart,
            ) {
                // Unlike the audio column, this one has no fillMaxWidth and no padding of its own,
                // so each Text carries its own start, end and bottom insets.
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Uppercases the extension, so "pdf" is shown as "PDF".
                    Text(
                        text = folderItem.extension.uppercase(),
                        modifier =
                            Modifier.padding(
                                start = 8.dp,
                                end = 8.dp,
                            ),
                        color = Color.White,
                        fontSize = VzFileTypeTextSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VzBoldTextStyle,
                    )
                    // The 8dp bottom padding here takes the place of the column padding used by
                    // the other overlays, lifting the last line off the card edge.
                    Text(
                        text = folderItem.name,
                        modifier =
                            Modifier.padding(
                                start = 8.dp,
                                end = 8.dp,
                                bottom = 8.dp,
                            ),
                        color = Color.White,
                        fontSize = VzFileNameTextSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VzNormalTextStyle,
                    )
                }
            }
        }

        // Draws the favourite marker by itself; it does not depend on any item field, so whether
        // it appears at all is up to the caller.
        @Composable
        override fun ShowFavoriteIcon() {
            // padding comes before fillMaxSize, so the Box fills the card less 8dp on every side,
            // and TopEnd then places the icon 8dp in from the top and end edges.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopEnd,
            ) {
                // Tinted with FavoriteIconColorTint instead of the white used for the other
                // overlays.
                Icon(
                    painter = painterResource(R.drawable.commonux_asset_favourite_icon),
                    contentDescription = null,
                    modifier = Modifier.size(VzFavoriteIconSize),
                    tint = FavoriteIconColorTint,
                )
            }
        }

        // Shows a video icon with the duration string below it, anchored to the bottom-left corner
        // like the audio overlay.
        @Composable
        override fun ShowVideoFileDetails(folderItem: ThumbnailFolderItem) {
            // Same full-size, bottom-start container as the audio overlay, so both media types
            // line up on the card.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart,
            ) {
                // Column insets match the audio overlay, which keeps the two overlays aligned when
                // they sit side by side in the grid.
                Column(
                    modifier =
                        Modifier
                            .padding(end = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Modifier order matters here: size comes before padding, so the 4dp start
                    // inset is taken out of VzVideoIconSize and the glyph draws smaller than the
                    // box. The audio icon does the reverse and adds its 6dp outside
                    // VzAudioIconSize.
                    Icon(
                        painter = painterResource(R.drawable.commonux_asset_thumbnail_video),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(VzVideoIconSize)
                                .padding(start = 4.dp)
                                .align(Alignment.Start),
                        tint = Color.White,
                    )
                    // The duration is shown exactly as the item holds it, with no formatting, at a
                    // fixed 16sp instead of one of the theme text sizes.
                    Text(
                        text = folderItem.duration,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VzNormalTextStyle,
                    )
                }
            }
        }

        // Type 32 gets the photo placeholder; any other type a plain background colour.
        @Composable
        override fun getDefaultPlaceHolder(type: Long): Painter =
            if (type == 32L) {
                // The image is loaded through painterResource, so it is resolved inside
                // composition.
                painterResource(R.drawable.composables_asset_placeholder_photo)
            } else {
                // colorResource is read in composition as well, so the background colour follows
                // the current resources.
                ColorPainter(colorResource(R.color.file_item_background_color))
            }
    }
