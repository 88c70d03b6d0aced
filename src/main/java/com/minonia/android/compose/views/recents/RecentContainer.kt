/*
 * Renders a titled block of recent items: a column holding a title text, followed by a grid built
 * from the supplied item list. The decorator supplies the font family, column and row counts and
 * card size. Each cell is drawn by ShowRecentItem, which reports taps through the selection
 * callback given at construction.
 */
package com.minonia.android.compose.views.recents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.minonia.android.compose.views.cards.GridLayoutView
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.dataclasses.ThumbnailFolderItem
import com.minonia.android.compose.views.theme.CardTitleTextStyle
import com.minonia.android.compose.views.theme.GenericPadding13dp
import com.minonia.android.compose.views.theme.GenericPadding16dp
import com.minonia.android.compose.views.theme.GenericPadding17dp
import com.minonia.android.compose.views.theme.GenericPadding3dp
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * All inputs are read-only, so a different title, list or callback needs a new instance.
 */
class RecentContainer(
    private val title: String,
    private val viewDecorator: RecentViewDecorator,
    private val recentBackupList: List<ThumbnailFolderItem>,
    private val onRecentItemSelected: (ThumbnailFolderItem) -> Unit,
) : ViewableCapability {

    @Composable
    override fun ContentView() {
        // The bottom padding is set to zero, so any space below the grid must come from the
        // surrounding layout.
        Column(
            modifier = Modifier.padding(start = GenericPadding3dp, top = GenericPadding16dp, bottom = 0.dp, end = GenericPadding3dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The test id comes from a string resource resolved during composition.
            // RecentGridViewContainer uses the same resource, so UI tests find either title by one
            // id.
            Text(
                text = title,
                modifier = Modifier.padding(
                    start =GenericPadding13dp,
                    top = GenericPadding16dp,
                    end = 0.dp,
                    bottom = GenericPadding17dp
                ).setTestId(stringResource(id = R.string.recent_card_title_label)),
                fontFamily = viewDecorator.fontFamily,
                style = CardTitleTextStyle
            )
            GridLayoutView(
                viewDecorator.noOfColumns,
                viewDecorator.noOfRows,
                recentBackupList
            ) {
                // Each grid entry arrives as it and is passed with the decorator and its card
                // size. onRecentItemSelected is forwarded unchanged, so the caller handles
                // selection.
                ShowRecentItem(
                    it,
                    viewDecorator,
                    viewDecorator.cardSize,
                    onRecentItemSelected
                )
            }
        }
    }
}
