package com.minonia.android.compose.feature.recent

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.VzContentPadding
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.dataclasses.ThumbnailFolderItem
import com.minonia.android.compose.views.recents.ShowRecentItem
import com.minonia.android.compose.views.theme.GenericPadding12dp
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import kotlinx.coroutines.launch

/**
 * A ViewableCapability that displays a horizontally scrolling row of recently accessed folder items.
 *
 * Renders a headed card with an optional "View all" button and a [LazyRow] of [ShowRecentItem]
 * thumbnails. Fires [onTagScrollEvent] once, the first time the row is seen scrolling.
 *
 * @param title Section heading of the card.
 * @param subTitle State-backed subtitle of the card.
 * @param viewDecorator Visual configuration controlling card size, max visible items, and
 *   whether the "View all" button is shown.
 * @param recentList Full list of recent folder/file items; capped to [RecentViewDecorator.maxItems].
 * @param onRecentItemSelected Called with the tapped [ThumbnailFolderItem].
 * @param onViewAllClicked Invoked when the "View all" button is tapped.
 * @param onTagScrollEvent Fired once, the first time the row is seen scrolling.
 */
class VzRecents(
    private val title: String,
    private val subTitle: MutableState<String>,
    private val viewDecorator: RecentViewDecorator,
    private val recentList: List<ThumbnailFolderItem>,
    private val onRecentItemSelected: (ThumbnailFolderItem) -> Unit,
    private val onViewAllClicked: () -> Unit = {},
    private val onTagScrollEvent: () -> Unit = {},
) : ViewableCapability {

    // Suppressed because the scroll callback is launched straight from composition rather than
    // from an effect.
    @SuppressLint("CoroutineCreationDuringComposition")
    @Composable
    override fun ContentView() {
        // The row's scroll state is read by the items below to detect the first scroll.
        val state: LazyListState = rememberLazyListState()
        // Kept with rememberSaveable so the once-only scroll report survives configuration changes
        // and process recreation; a plain remember would reset it and report again.
        var isScrollEventReported by rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = GenericPadding12dp, bottom = GenericPadding12dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The "View all" button appears only when the decorator enables it.
            ShowCardTitle(
                title,
                subTitle,
                viewDecorator.isShowViewAll,
                onViewAllClicked,
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .setTestId(stringResource(R.string.recent_folder_items_row_label)),
                state = state,
                contentPadding = PaddingValues(horizontal = VzContentPadding),
            ) {
                // take returns the whole list when it has fewer than maxItems entries, and an
                // empty list when maxItems is zero; a negative maxItems makes take throw.
                val itemList = recentList.take(viewDecorator.maxItems)
                items(itemList) { item ->
                    ShowRecentItem(
                        item,
                        viewDecorator,
                        viewDecorator.cardSize,
                        onRecentItemSelected,
                    )
                    // The check runs inside each item's composition, so it is only seen while
                    // items recompose during a scroll; the first item to see it flips the flag,
                    // and every later check in this or any recomposition skips the block.
                    if (state.isScrollInProgress && !isScrollEventReported) {
                        isScrollEventReported = true
                        // The scope is remembered in the composition of the item that first sees
                        // the scroll, so it is cancelled if that item leaves the composition.
                        val scope = rememberCoroutineScope()
                        scope.launch {
                            onTagScrollEvent.invoke()
                        }
                    }
                }
            }
        }
    }
}
