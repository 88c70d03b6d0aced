/*
 * Draws the overlay content of a file tile by implementing FolderItemDecorator, with one
 * composable per kind of overlay. Each Show method checks the runtime subtype of the FolderItem it
 * receives and emits nothing when the check fails, so a caller can invoke them on any item. The
 * detail overlays fill the tile and pin a column of white, single-line labels to its bottom-left
 * corner, while the favourite marker sits in the top-right corner. The injected converter is used
 * only to turn a video's duration into text, and getDefaultPlaceHolder returns a fallback painter
 * chosen by a numeric type.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.util.Converter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemDecorator
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.FavoriteIconColorTint
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.TextSizeMedium
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzAudioFileAuthorTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzAudioFileTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzAudioIconSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBoldTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzFavoriteIconSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzFileNameTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzFileTypeTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzNormalTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzVideoIconSize

import javax.inject.Inject

/**
 * Built by dependency injection through the annotated constructor; converter is exposed as a
 * public val and, in this class, is read only by ShowVideoFileDetails.
 */
class VzFileItemDecoratorComposable @Inject constructor(val converter: Converter) :
    FolderItemDecorator {

    @Composable
    override fun ShowAudioFileDetails(folderItem: FolderItem) {
        // There are no braces, so the whole Box is the body of the if and a FolderItem that is not
        // a SongDescriptionItem draws nothing; the smart cast is what makes name and artist
        // readable below.
        if (folderItem is SongDescriptionItem)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                // Padding is set on the end and bottom only, and each child adds its own 8dp start
                // padding, so icon and text line up 8dp from the left edge while long text stops
                // 8dp before the right edge and ellipsizes there.
                Column(
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(R.dimen.standard_8dp),
                            bottom = dimensionResource(R.dimen.standard_8dp)
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.asset_thumbnail_song),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.standard_8dp))
                            .size(VzAudioIconSize)
                            .align(Alignment.Start),
                        tint = Color.White
                    )
                    // With softWrap off and maxLines 1, a title wider than the tile is cut to one
                    // line ending in an ellipsis, rather than growing the bottom-anchored column
                    // upward and pushing the icon toward the top.
                    Text(
                        text = folderItem.name,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_8dp)),
                        color = Color.White,
                        fontSize = VzAudioFileTextSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = VzBoldTextStyle
                    )
                    // A null artist becomes an empty string, so this Text is still composed and
                    // every song gets the same three-row column.
                    Text(
                        text = folderItem.artist ?: "",
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_8dp)),
                        color = Color.White,
                        fontSize = VzAudioFileAuthorTextSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = VzNormalTextStyle
                    )
                }
            }
    }

    @Composable
    override fun ShowDocumentDetails(folderItem: FolderItem) {
        // Unlike the audio and video overlays, this Column has no fillMaxWidth or outer padding;
        // each Text pads its own start and end by 8dp, and the last one also pads the bottom,
        // which gives the same inset from the tile's bottom-left corner.
        if (folderItem is DescriptionItem) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The extension is shown in upper case, for example "pdf" becomes "PDF", and a
                    // null extension gives an empty label; uppercase() without an argument uses
                    // the root locale, so the result does not depend on the device language.
                    Text(
                        text = folderItem.extension?.uppercase() ?: "",
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.standard_8dp),
                            end = dimensionResource(R.dimen.standard_8dp)
                        ),
                        color = Color.White,
                        fontSize = VzFileTypeTextSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = VzBoldTextStyle
                    )
                    Text(
                        text = folderItem.name,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.standard_8dp),
                            end = dimensionResource(R.dimen.standard_8dp),
                            bottom = dimensionResource(R.dimen.standard_8dp)
                        ),
                        color = Color.White,
                        fontSize = VzFileNameTextSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = VzNormalTextStyle
                    )
                }
            }
        }
    }

    @Composable
    override fun ShowFavoriteIcon(folderItem: FolderItem) {
        // Both checks are needed: only a DescriptionItem has isFavorite to read, and a
        // non-favourite draws nothing at all.
        if (folderItem is DescriptionItem && folderItem.isFavorite) {
            // Padding is applied before fillMaxSize, so the box fills the tile minus an 8dp
            // margin, and TopEnd then places the icon 8dp in from the top and right edges.
            Box(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.standard_8dp))
                    .fillMaxSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                Icon(
                    painter = painterResource(R.drawable.asset_favourite_icon),
                    contentDescription = null,
                    modifier = Modifier.size(VzFavoriteIconSize),
                    tint = FavoriteIconColorTint
                )
            }
        }
    }

    @Composable
    override fun ShowVideoFileDetails(folderItem: FolderItem) {

        // This uses the same braceless pattern as the audio overlay, so anything other than a
        // MovieDescriptionItem draws nothing.
        if (folderItem is MovieDescriptionItem)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(R.dimen.standard_8dp),
                            bottom = dimensionResource(R.dimen.standard_8dp)
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Size is applied before padding, so the start padding of standard_4dp is
                    // taken out of VzVideoIconSize and the drawn glyph shrinks; the audio icon
                    // pads first and keeps its full size, so swapping the order here changes the
                    // icon's visible size.
                    Icon(
                        painter = painterResource(R.drawable.asset_thumbnail_video),
                        contentDescription = null,
                        modifier = Modifier
                            .size(VzVideoIconSize)
                            .padding(start = dimensionResource(R.dimen.standard_4dp))
                            .align(Alignment.Start),
                        tint = Color.White
                    )
                    // The duration goes through the injected converter, and when formatLength
                    // returns null the label is an empty string rather than missing.
                    Text(
                        text = converter.formatLength(folderItem.duration) ?: "",
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_8dp)),
                        color = Color.White,
                        fontSize = TextSizeMedium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = VzNormalTextStyle
                    )
                }
            }
    }

    @Composable
    override fun getDefaultPlaceHolder(type: Long): Painter {
        // Type 32 gets the photo placeholder, every other type a plain background colour
        return if (type == 32L) painterResource(R.drawable.asset_placeholder_photo)
        else ColorPainter(colorResource(R.color.file_item_background_color))
    }
}
