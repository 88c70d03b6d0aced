/*
 * Renders the same titled column as RecentContainer, but hands the grid body to
 * GridLayoutCardView, driven by a view model, instead of taking an item list and a selection
 * callback. Here only the title's font family comes from the decorator; nothing else in this class
 * reads it.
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
import com.minonia.android.compose.views.cards.GridLayoutCardView
import com.minonia.android.compose.views.cards.GridLayoutCardViewModel
import com.minonia.android.compose.views.dataclasses.RecentViewDecorator
import com.minonia.android.compose.views.theme.CardTitleTextStyle
import com.minonia.android.compose.views.theme.GenericPadding13dp
import com.minonia.android.compose.views.theme.GenericPadding16dp
import com.minonia.android.compose.views.theme.GenericPadding17dp
import com.minonia.android.compose.views.theme.GenericPadding3dp
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * The view model is passed in rather than created here, so the caller owns its lifetime and state.
 */
class RecentGridViewContainer(
    private val title: String,
    private val viewDecorator: RecentViewDecorator,
    private val gridLayoutCardViewModel: GridLayoutCardViewModel
    ) : ViewableCapability {

    @Composable
    override fun ContentView() {
        Column(
            modifier = Modifier.padding(start = GenericPadding3dp, top = GenericPadding16dp, bottom = 0.dp, end = GenericPadding3dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding and test id match the title in RecentContainer, so both containers lay
            // out and identify their title the same way.
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = GenericPadding13dp,
                    top = GenericPadding16dp,
                    end = 0.dp,
                    bottom = GenericPadding17dp
                ).setTestId(stringResource(id = R.string.recent_card_title_label)),
                fontFamily = viewDecorator.fontFamily,
                style = CardTitleTextStyle
            )
            // The whole view model is handed over as is. This class adds nothing around the grid
            // beyond the column padding above.
            GridLayoutCardView(gridLayoutCardViewModel)
        }
    }

}
