/*
 * Shows suggested uploads as one scrolling list, split into groups, and reports taps on single
 * entries to the caller. The public SuggestedUploadsAllView tells the caller through
 * disposableAction when the screen enters and leaves composition, then hands the data to the
 * private SuggestUploadAllViewContent. That content function turns each SuggestedUploadGroupItem
 * into a header row followed by one clickable row per SuggestedUploadItem. It holds no state of
 * its own beyond scroll position and a shared interaction source.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadGroupItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZSuggestedUploadGroupHeaderTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZSuggestedUploadItemTextStyle

/**
 * Rows are laid out in group order, then item order. A divider follows each row unless the row
 * equals the group's last item by equality, so a duplicate of the last item also gets no divider.
 */
@Composable
private fun SuggestUploadAllViewContent(
    groupItems: List<SuggestedUploadGroupItem>,
    onItemClicked: (SuggestedUploadItem) -> Unit
) {
    // Remembered so the scroll position survives recomposition while this list stays in
    // composition.
    val scrollState = rememberLazyListState()
    // A single interaction source is shared by every row. Because indication is null below, a tap
    // shows no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before background in the chain, so the white fill covers only the area inside
    // the 16dp horizontal inset.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.standard_16dp))
            .background(Color.White)
            .testTag(stringResource(R.string.private_folder_suggested_upload_wrapper_test_tag)),
        state = scrollState
    ) {
        //  Handle Groups
        groupItems.forEach { groupItem ->

            //  Group Title
            item {
                // Each group header is its own lazy item. Its 32dp top padding is what separates
                // one group from the rows of the previous group.
                androidx.compose.material.Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.standard_32dp))
                        .testTag(
                            stringResource(groupItem.groupTitleTestTagResId)
                        ),
                    text = stringResource(groupItem.groupTitleResId),
                    style = VZSuggestedUploadGroupHeaderTextStyle
                )
            }

            //  Items
            items(
                items = groupItem.items
            ) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = dimensionResource(R.dimen.standard_24dp))
                        .testTag(
                            stringResource(item.testTagResId)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The clicked SuggestedUploadItem goes straight to the caller
                            // unchanged. This composable does no navigation or state change of its
                            // own.
                            onItemClicked(item)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has a fixed dimension-resource size. Fit scaling keeps its aspect
                    // ratio inside that box, and the 16dp end padding keeps it away from the title
                    // text.
                    Image(
                        painter = painterResource(item.imageResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = dimensionResource(id = R.dimen.standard_16dp))
                            .size(dimensionResource(id = R.dimen.suggested_upload_all_view_image_size)),
                        contentScale = ContentScale.Fit
                    )

                    // fillMaxWidth takes whatever width is left in the Row after the icon, so long
                    // titles wrap instead of pushing the icon aside.
                    androidx.compose.material.Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        text = stringResource(item.titleResId),
                        style = VZSuggestedUploadItemTextStyle
                    )
                }

                //  Item divider
                if(item != groupItem.items.last()) Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.suggested_upload_all_view_light_grey),
                    thickness = dimensionResource(id = R.dimen.suggested_upload_all_view_item_divider_stroke_size)
                )
            }
        }
    }
}

/**
 * The lint suppression covers no mutable state created in this function. The state used here is
 * made with remember inside the content function.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SuggestedUploadsAllView(
    groupItems: List<SuggestedUploadGroupItem>,
    onItemClicked: (SuggestedUploadItem) -> Unit,
    disposableAction: (shouldHideSuggestedUpload: Boolean) -> Unit
) {
    // Keyed on Unit, so the effect runs once when the view enters composition and is disposed once
    // when it leaves. Both calls use the disposableAction captured at that first composition, even
    // if a later recomposition passes a different lambda.
    DisposableEffect(Unit) {
        // False on entry and true on disposal, so the flag reads true only once this screen is
        // gone.
        disposableAction(false)
        onDispose { disposableAction(true) }
    }

    // The data and click callback are passed through unchanged. Only the dispose callback stays at
    // this level.
    SuggestUploadAllViewContent(
        groupItems = groupItems,
        onItemClicked = onItemClicked
    )
}
