/*
 * Draws a flashbacks section in Compose: a header text above a horizontally scrolling row of image
 * cards, with a design-time preview fed one sample item. The container limits the list and hands
 * each entry to the card function together with the caller's selection callback, which a card
 * invokes with its own item when tapped.
 */
package com.minonia.android.compose.feature.flashbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.VzBackupStatusCardPadding
import com.minonia.android.compose.feature.theme.VzFlashbacksBoxSize
import com.minonia.android.compose.feature.theme.VZCardTitleTextStyle
import com.minonia.android.compose.feature.theme.VZFlashbackCardTitleTextStyle
import com.minonia.android.compose.feature.theme.VZFlashbackCardDateRangeTextStyle
import com.minonia.android.compose.views.dataclasses.FlashbackFolderItem
import com.minonia.android.compose.views.theme.Shapes

@Composable
@Preview(showBackground = true)
fun DefaultPreview() {
    // Renders the container with a single sample card and a no-op callback, so only the layout can
    // be checked here.
    ShowVZFlashBackContainer(
        flashbackHeader = "Flashbacks & Stories",
        maxItems = 8,
        flashbackFolderItems = listOf(
            FlashbackFolderItem(
                flashbackStoriesCardTitle = "This week last year",
                flashbackStoriesDateRange = "March 10-16, 2020",
                contentDescription = "",
                iconId = R.drawable.composables_asset_onboarding_welcome
            )
        ), onItemSelected = {}
    )
}

/**
 * Shows at most maxItems cards from flashbackFolderItems in list order; for example, 10 items with
 * maxItems 8 show the first 8, while a shorter list shows all of its items.
 */
@Composable
fun ShowVZFlashBackContainer(
    flashbackHeader: String,
    maxItems: Int,
    flashbackFolderItems: List<FlashbackFolderItem>,
    onItemSelected: (FlashbackFolderItem) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            top = VzBackupStatusCardPadding,
            bottom = VzBackupStatusCardPadding
        )
    ) {
        // Only this header gets horizontal padding; the row below has none.
        Text(
            text = flashbackHeader,
            modifier = Modifier.padding(
                start = VzBackupStatusCardPadding,
                end = VzBackupStatusCardPadding
            ),
            style = VZCardTitleTextStyle
        )
        Spacer(modifier = Modifier.height(VzBackupStatusCardPadding))
        LazyRow {
            item {}
            // take throws for a negative maxItems and yields an empty row for zero; the index is
            // unused.
            itemsIndexed(flashbackFolderItems.take(maxItems)) { _, flashbackItem ->
                VzFlashbackItem(flashbackItem, onItemSelected)
                // The 12 dp gap is emitted inside each card's item, so it also follows the last
                // card.
                Spacer(modifier = Modifier.size(12.dp))
            }
        }
    }
}

/**
 * Fixed-size tappable card whose image fills the box, with title and date range stacked at the
 * bottom-left corner.
 */
@Composable
fun VzFlashbackItem(
    flashbackFolderItem: FlashbackFolderItem,
    onItemSelected: (FlashbackFolderItem) -> Unit
) {
    Box(
        modifier = Modifier
            .clickable {
                // The whole box is the tap target and passes back the same item the card shows.
                onItemSelected.invoke(flashbackFolderItem)
            }
            .size(VzFlashbacksBoxSize),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the box and cuts the overflow, and the clip rounds it to
        // Shapes.large.
        Image(
            painter = painterResource(flashbackFolderItem.iconId),
            contentDescription = flashbackFolderItem.contentDescription,
            Modifier
                .fillMaxSize()
                .clip(Shapes.large),
            contentScale = ContentScale.Crop
        )
        // The 46 dp end inset narrows the text column compared with the 12 dp start inset.
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 12.dp, end = 46.dp, bottom = 12.dp)
        ) {
            Text(
                text = flashbackFolderItem.flashbackStoriesCardTitle,
                style = VZFlashbackCardTitleTextStyle
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = flashbackFolderItem.flashbackStoriesDateRange,
                style = VZFlashbackCardDateRangeTextStyle
            )
        }
    }
}
