/*
 * Renders a placeholder card from an EmptyCardData through ViewableCapability's ContentView. A
 * full-width column holds a padded title, and below it a fixed-height row with an icon, a spacer
 * and a detailed message. Every element gets a test id read from string resources. The title and
 * the message both use the data's font family.
 */
package com.minonia.android.compose.views.recents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.minonia.android.compose.views.dataclasses.EmptyCardData
import com.minonia.android.compose.views.theme.EmptyRecentBodyTextFontSize
import com.minonia.android.compose.views.theme.EmptyRecentContentRowHeight
import com.minonia.android.compose.views.theme.EmptyRecentImageWidth
import com.minonia.android.compose.views.theme.GenericPadding12dp
import com.minonia.android.compose.views.theme.GenericPadding13dp
import com.minonia.android.compose.views.theme.GenericPadding16dp
import com.minonia.android.compose.views.theme.GenericPadding24dp
import com.minonia.android.compose.views.theme.GenericPadding32dp
import com.minonia.android.compose.views.theme.TextColorBlack
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.cards.getGridLayoutCardTitleTextStyle
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Keeps only the supplied EmptyCardData, and ContentView reads its title, icon id, message and
 * font family again on each composition.
 */
class EmptyRecents(private val emptyData: EmptyCardData) :
    ViewableCapability {
    @Composable
    override fun ContentView() {
        // The bottom padding separates this card from whatever follows it. Top arrangement and
        // start alignment stack the title above the content row, flush to the leading edge.
        Column(
            modifier = Modifier
                .padding(bottom = GenericPadding12dp)
                .fillMaxWidth()
                .setTestId(stringResource(R.string.empty_recent_label)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // Uses 16dp horizontal and 13dp vertical insets. The explicit fontFamily argument
            // takes precedence over any family set in the shared grid card title style.
            Text(
                text = emptyData.title,
                modifier = Modifier
                    .padding(start = GenericPadding16dp, end = GenericPadding16dp, top = GenericPadding13dp, bottom = GenericPadding13dp)
                    .setTestId(stringResource(R.string.empty_recent_title_text_label)),
                style = getGridLayoutCardTitleTextStyle(),
                fontFamily = emptyData.fontFamily
            )

            // The insets are 24dp at the start and 32dp at the end, so the content sits further in
            // than the title. The height comes from EmptyRecentContentRowHeight, so the icon and
            // the message are laid out within that fixed height whatever the message length.
            Row(
                modifier = Modifier
                    .padding(start = GenericPadding24dp, end = GenericPadding32dp)
                    .height(EmptyRecentContentRowHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the width is fixed, by EmptyRecentImageWidth. ContentScale.Crop scales the
                // drawable to cover its bounds and trims the overflow, so the icon keeps its
                // aspect ratio.
                Image(
                    painter = painterResource(emptyData.iconId),
                    contentDescription = "",
                    modifier = Modifier
                        .width(EmptyRecentImageWidth)
                        .setTestId(stringResource(R.string.empty_recent_icon_label)),
                    contentScale = ContentScale.Crop
                )

                // Adds a 24dp gap between the icon and the message.
                Spacer(Modifier.width(GenericPadding24dp))

                // The row aligns children to the top, but this modifier centres the message
                // vertically within the row height while the icon stays top-aligned.
                Text(
                    text = emptyData.detailedMessage,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .setTestId(stringResource(R.string.empty_recent_detailed_text_label)),
                    color = TextColorBlack,
                    fontSize = EmptyRecentBodyTextFontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = emptyData.fontFamily
                )
            }
        }
    }
}
