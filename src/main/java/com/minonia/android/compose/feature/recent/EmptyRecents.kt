/*
 * Renders the empty state for the recents area as a Compose view: a title block, then a bordered
 * row holding an icon and a detailed message, all read from one EmptyCardData. EmptyRecents
 * implements ViewableCapability, and its ContentView composable draws the whole layout. Each
 * element gets a label from a string resource through setTestId.
 */
package com.minonia.android.compose.feature.recent

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.EmptyCardDetilasTextStyle
import com.minonia.android.compose.views.dataclasses.EmptyCardData
import com.minonia.android.compose.views.theme.CardBorderStyle
import com.minonia.android.compose.views.theme.GenericPadding12dp
import com.minonia.android.compose.views.theme.GenericPadding16dp
import com.minonia.android.compose.views.theme.GenericPadding24dp
import com.minonia.android.compose.views.theme.GenericPadding6dp
import com.minonia.android.compose.views.theme.Shapes
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Holds only the data to render and keeps no state, so each composition draws the same result for
 * the same emptyCardData.
 */
class EmptyRecents(
    private val emptyCardData: EmptyCardData,
    ) : ViewableCapability {
    @Composable
    override fun ContentView() {
        // The column adds only top and bottom padding. Horizontal insets come from the inner row,
        // so this column does not indent the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = GenericPadding12dp, end = 0.dp, bottom = GenericPadding12dp)
                .setTestId(stringResource(R.string.empty_recent_label))
            ,verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is passed by position and the subtitle by name. Both come straight from
            // emptyCardData.
            ShowCardTitle(
                emptyCardData.title,
                subTitle = emptyCardData.subTitle
            )
            // Padding comes before border in the modifier chain, so the border is drawn inside the
            // 24dp and 6dp insets. Swapping the two calls would draw the border around the outer
            // edge instead.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = GenericPadding24dp,
                        top = GenericPadding6dp,
                        end = GenericPadding24dp,
                        bottom = GenericPadding6dp
                        )
                    .border(CardBorderStyle, Shapes.medium)
                    .setTestId(stringResource(R.string.empty_recent_row_label)),

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ContentScale.Inside only shrinks an icon that is larger than its bounds and
                // never enlarges a smaller one. The 16.dp padding is a literal value, not a theme
                // constant.
                Image(
                    painter = painterResource(emptyCardData.iconId),
                    contentDescription = "",
                    modifier =
                            Modifier.padding(16.dp)
                        .setTestId(stringResource(R.string.empty_recent_icon_label)),
                    contentScale = ContentScale.Inside)

                // The text has only end padding, which keeps it off the right border. Its gap on
                // the left comes from the icon's own padding.
                Text(
                    text = emptyCardData.detailedMessage,
                    modifier = Modifier.padding(start= 0.dp,
                                        top=0.dp,
                                        end= GenericPadding16dp,
                                        bottom=0.dp)
                                .setTestId(stringResource(R.string.empty_recent_detailed_text_label)),
                    style = EmptyCardDetilasTextStyle
                )
            }
        }
    }
}
