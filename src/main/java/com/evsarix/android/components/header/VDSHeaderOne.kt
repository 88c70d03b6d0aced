/*
 * Builds a full-width black header for a blocked-call screen from two stacked blocks. The first is
 * a headline with a circular icon, a title and body text. The second holds a card with the
 * blocked-call count and a primary button. VDSHeaderOne sets the outer padding and spacing, then
 * passes the count, click handler, variant and enabled flag to HeaderOneContent. HeaderOneHeadline
 * takes no data and shows fixed text. In the shown code, the variant changes only the top padding,
 * and the enabled flag reaches only the button.
 */
package com.evsarix.android.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonSize
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSCardColors
import com.evsarix.android.components.VDSCardElevation
import com.evsarix.android.components.VDSFeature
import com.evsarix.android.components.VDSFeatureSize
import com.evsarix.android.components.VDSIconColor
import com.evsarix.android.components.VDSIconEnhanced
import com.evsarix.android.components.VDSIconSize
import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * VDS Header One component.
 *
 * - Headline block (icon + feature + body) sits above the content block
 * - Content block contains the VDS card and primary action
 * - Card shows a large metric with a supporting label
 */
@Composable
fun VDSHeaderOne(
    blockedCallsCount: Int = 4,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    variant: VDSHeaderOneVariant = VDSHeaderOneVariant.Default,
    enabled: Boolean = true,
) {
    // Only the Default variant gets 64dp of top padding. Any other variant gets 32dp, so its
    // headline starts 32dp higher.
    val topPadding = if (variant == VDSHeaderOneVariant.Default) 64.dp else 32.dp

    // Background is applied before padding, so the black fill also covers the padded area. After
    // padding, children get the full width minus 32dp; on a 360dp-wide screen that is 328dp. The
    // 24dp spacing separates the headline from the content block.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(Color.Black)
            .padding(
                start = 16.dp,
                top = topPadding,
                end = 16.dp,
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HeaderOneHeadline()
        // The enabled flag is forwarded but, in the shown code, reaches only the button. A
        // disabled header therefore still shows the card and the count as usual.
        HeaderOneContent(
            blockedCallsCount = blockedCallsCount,
            onClick = onClick,
            variant = variant,
            enabled = enabled
        )
    }
}

@Composable
private fun HeaderOneHeadline(modifier: Modifier = Modifier) {
    // The 16dp spacing sits between the icon circle and the text column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before background, so the dark fill is drawn as a 40dp circle instead of a
        // square. The small icon is centred inside it.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color(0xFF1E1E1E)),
            contentAlignment = Alignment.Center
        ) {
            VDSIconEnhanced(
                imageVector = Icons.Filled.CallEnd,
                contentDescription = "Header icon",
                size = VDSIconSize.Small,
                color = VDSIconColor.Custom,
                customColor = Color.White
            )
        }

        // Modifier.width is still limited by the incoming constraints. On screens narrower than
        // 360dp (328 + 16 + 16), this column shrinks to the space available. On wider screens it
        // stays 328dp, and the text wraps before the right padding.
        Column(
            modifier = Modifier.width(328.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth here fills the 328dp text column, not the whole header.
            VDSFeature(
                text = "Feature Title",
                size = VDSFeatureSize.Large,
                color = VDSTextColor.Custom,
                customColor = Color.White,
                modifier = Modifier.fillMaxWidth()
            )
            VDSBody(
                text = "Screen & automatically block incoming spam calls. Recent activity includes calls from the past 30 days. This may not fully match device call log.",
                size = VDSBodySize.Medium,
                color = VDSTextColor.Custom,
                customColor = Color.White,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun HeaderOneContent(
    blockedCallsCount: Int,
    onClick: () -> Unit,
    variant: VDSHeaderOneVariant,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The 16dp spacing sits between the card and the button.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Zero-radius corners give a square card. Elevation is 2dp by default, 4dp when pressed or
        // focused, 3dp when hovered and 0dp when disabled. The four colours are passed by
        // position, so the state each one covers follows VDSCardColors's parameter order. The last
        // two are the first two at 60% alpha.
        VDSCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp),
            elevation = VDSCardElevation(
                defaultElevation = 2.dp,
                pressedElevation = 4.dp,
                focusedElevation = 4.dp,
                hoveredElevation = 3.dp,
                disabledElevation = 0.dp
            ),
            colors = VDSCardColors(
                Color(0xFF1B1D1F),
                Color.White,
                Color(0xFF1B1D1F).copy(alpha = 0.6f),
                Color.White.copy(alpha = 0.6f)
            )
        ) {
            // The 16dp inner padding keeps the number and label off the card edges. The 8dp
            // spacing separates the number from its label.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Int.toString gives plain digits with no grouping, so 1234 shows as "1234", and a
                // negative count keeps its minus sign.
                VDSFeature(
                    text = blockedCallsCount.toString(),
                    size = VDSFeatureSize.XLarge,
                    color = VDSTextColor.Custom,
                    customColor = Color.White
                )
                VDSLabel(
                    text = "Blocked calls",
                    size = VDSLabelSize.Large,
                    color = VDSTextColor.Custom,
                    customColor = Color.White,
                    bold = true
                )
            }
        }

        // wrapContentWidth(Alignment.Start) lets the button keep its own measured width at the
        // left edge instead of stretching across the column. onClick comes straight from
        // VDSHeaderOne, and enabled does too.
        VDSButton(
            text = "Report number",
            onClick = onClick,
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            size = VDSButtonSize.Large,
            use = VDSButtonUse.Primary,
            enabled = enabled
        )
    }
}

@Preview(name = "VDS Header One - Default", showBackground = true)
@Composable
fun VDSHeaderOneDefaultPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
    }
}

@Preview(name = "VDS Header One - Compact", showBackground = true)
@Composable
fun VDSHeaderOneCompactPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
    }
}

@Preview(name = "VDS Header One - Light Surface", showBackground = true)
@Composable
fun VDSHeaderOneLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
    }
}

@Preview(name = "VDS Header One - Disabled", showBackground = true)
@Composable
fun VDSHeaderOneDisabledPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
    }
}
