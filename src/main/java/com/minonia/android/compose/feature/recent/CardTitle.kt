/*
 * Draws a recent-items card header with a one-line title and a subtitle stacked on the left, and
 * optionally a tappable, underlined view-all label on the right. The subtitle is read from the
 * MutableState's value during composition, so writing a new value to that state recomposes the
 * header with the new text. A tap only forwards to the caller's callback; the only state the
 * header keeps is the remembered interaction source.
 */
package com.minonia.android.compose.feature.recent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.minonia.android.compose.feature.theme.VZCardSubTitleTextStyle
import com.minonia.android.compose.feature.theme.VZCardTitleTextStyle
import com.minonia.android.compose.feature.theme.viewAllTextStyle
import com.minonia.android.compose.feature.theme.VzViewAllTextUnderLineColor
import com.minonia.android.compose.feature.theme.VzViewAllTextUnderLineThickness
import com.minonia.android.composables.vz.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * The defaults hide the view-all link and make its callback a no-op, so callers that only need
 * text can pass just title and subTitle.
 */
@Composable
fun ShowCardTitle(
    title: String,
    subTitle: MutableState<String>,
    isShowViewAll: Boolean = false,
    onViewAllClicked: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_24dp),
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weight 1f gives this column only the width left after the view-all box is measured, so a
        // long title ellipsizes instead of pushing the link off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .setTestId(stringResource(R.string.recent_card_header_label)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.setTestId(stringResource(R.string.recent_card_title_label)),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = VZCardTitleTextStyle,
            )
            // Unlike the title, this has no maxLines, so a long subtitle wraps onto several lines.
            Text(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.standard_4dp))
                    .setTestId(stringResource(R.string.recent_card_sub_title_label)),
                text = subTitle.value,
                style = VZCardSubTitleTextStyle,
            )
        }
        if (isShowViewAll) {
            // Remembered so the same interaction source, and the press state it tracks for the
            // ripple, survives recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            // An unbounded ripple is not clipped to the box's bounds.
            val indication = ripple(bounded = false)
            // IntrinsicSize.Max sizes the box to the label's natural width, so the divider below
            // spans exactly the text width.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        onClick = { onViewAllClicked() },
                    )
                    .setTestId(stringResource(R.string.recent_card_view_all_label))
                ,
                contentAlignment = Alignment.BottomEnd,
            ) {
                Text(
                    text = stringResource(R.string.composables_view_all_button),
                    textAlign = TextAlign.Center,
                    style = viewAllTextStyle,
                )
                // Sharing the box with BottomEnd alignment, this line sits at the bottom of the
                // label and serves as its underline.
                TabRowDefaults.Divider(
                    color = VzViewAllTextUnderLineColor,
                    thickness = VzViewAllTextUnderLineThickness,
                )
            }
        }
    }
}
