/*
 * Renders the scrollable black body of the full-screen info dialog for one folder item. The item's
 * dataClassType drives two separate choices. The first is a document icon or a thumbnail in a
 * centred top row. The second is document details or photo/video details below it. Both detail
 * views read the same description map and view model. The scaffold content builds a fresh instance
 * during composition and invokes it with the scaffold's inner padding.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.R

import java.util.HashMap

internal class FullScreenDialogBodyContent(
    private val folderItemViewModel: FolderItemViewModel,
    private val detailDescriptionItemMap: HashMap<String, String>,
    private val documentIcon: Int,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val model = folderItemViewModel
        // The column fills the whole area and scrolls as one unit, and rememberScrollState keeps
        // the scroll offset across recompositions, so long detail lists stay reachable on small
        // screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Black)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.info_screen_thumbnail_horizontal_padding),
                        vertical = dimensionResource(R.dimen.info_screen_thumbnail_vertical_padding)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            )
            {
                // Type 4 shows a document icon instead of a thumbnail
                if (4L == model.folderItem.dataClassType) {
                    // documentIcon is passed through unchanged as the placeholder argument; it is
                    // supplied by the caller, not read from the folder item.
                    FetchDocumentIcon(
                        assetPlaceholder = documentIcon
                    )
                } else {
                    FolderItemThumbnailView(
                        folderItemViewModel = model
                    )
                }
            }
            // Types 32 and 64 get the photo/video details
            if (32L != model.folderItem.dataClassType && 64L != model.folderItem.dataClassType) {
                // Any type other than 32 or 64 reaches this branch, including 4. So a type-4 item
                // pairs the document icon with document details, while a type-32 or type-64 item
                // pairs a thumbnail with photo/video details.
                DisplayDocumentInfo(
                    detailDescriptionItemMap,
                    model
                )
            } else {
                DisplayPhotoVideoInfo(
                    detailDescriptionItemMap,
                    model
                )
            }
        }
    }
}
