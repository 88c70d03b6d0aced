/*
 * Renders one tab of a tab row as a fixed-height column: an indicator bar above or below a
 * centered title of at most two lines. VDSTabButton takes its height and padding from
 * ComponentTokens by size, its text and indicator colors from tabButtonStyle by selected and
 * enabled, and its indicator width from VDSTabLayoutMeasurer, which passes that width into the
 * content lambda. Focus is tracked in local state and read back to tint the background. Semantics
 * are replaced by a single Tab node whose description spells out the state. The previews render
 * each state on light and dark surfaces with both indicator positions.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.Role

import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens
import com.evsarix.android.tokens.layout.LayoutTokens
import com.evsarix.android.theme.vdsTheme

/**
 * Draws one tab and reports clicks through onClick only while enabled. The caller's modifier goes
 * to VDSTabLayoutMeasurer rather than to the inner Column, so outer sizing and placement apply
 * around the measured layout. The Column builds its own chain in this order: height, min width,
 * clip, focus tint, click handling, focus tracking, then semantics.
 */
@Composable
internal fun VDSTabButton(
    title: String,
    selected: Boolean,
    enabled: Boolean,
    size: VDSTabSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    surface: VDSSurface? = null,
    indicatorPosition: VDSTabIndicatorPosition = VDSTabIndicatorPosition.Bottom
) {
    // Theme and interaction source both come from VDSInteractive. The interaction source is passed
    // to clickable with a null indication, so pressing shows no ripple and the only visual
    // feedback is the focus tint and the indicator.
    val theme = VDSInteractive.rememberVDSTheme()
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    val resolvedSurface: VDSSurface = surface ?: theme.surface
    // Remembered so the value survives recomposition. onFocusChanged writes it, and bgAlpha reads
    // it, so a change in focus recomposes the tab with the new background.
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Size-specific dimensions
    val height = when (size) {
        // These `when` expressions over VDSTabSize must cover every enum value. Adding a size
        // therefore fails to compile until a branch is added here, in vPadding and in the title
        // `when` below.
        VDSTabSize.Medium -> ComponentTokens.Tabs.Size.Medium.height
        VDSTabSize.Large -> ComponentTokens.Tabs.Size.Large.height
    }

    val vPadding = when (size) {
        VDSTabSize.Medium -> ComponentTokens.Tabs.Size.Medium.verticalPadding
        VDSTabSize.Large -> ComponentTokens.Tabs.Size.Large.verticalPadding
    }

    // Get style
    val styleSet = theme.tabButtonStyle(selected, enabled)

    // Background for the focused state
    val bgAlpha = if (isFocused.value && enabled) 0.08f else 0f
    // The tint appears only when the tab is both focused and enabled. For example, a focused
    // enabled tab gets backgroundPrimary at alpha 0.08, while a focused disabled tab, or any
    // unfocused one, gets Color.Transparent.
    val bgColor = if (bgAlpha > 0f) theme.colors.backgroundPrimary.copy(alpha = bgAlpha) else Color.Transparent

    // Accessibility description
    val stateDescription = when {
        // selected is tested first, so a tab that is selected and disabled reads "Inbox, tab,
        // selected" and never mentions that it is disabled. An enabled, unselected tab titled
        // Inbox reads "Inbox, tab".
        selected -> "$title, tab, selected"
        !enabled -> "$title, tab, disabled"
        else -> "$title, tab"
    }

    // The measurer computes indicatorWidth from the title, size and indicator position and hands
    // it to this lambda. Both indicator bars use that width, so the bar is sized by the measurer
    // rather than by the Column.
    VDSTabLayoutMeasurer(
        title = title,
        size = size,
        indicatorPosition = indicatorPosition,
        selected = selected,
        enabled = enabled,
        modifier = modifier,
    ) { indicatorWidth ->
        Column(
            modifier = Modifier
                .height(height)
                .widthIn(min = ComponentTokens.Tabs.Size.minWidth)
                .clip(RoundedCornerShape(4.dp))
                .background(bgColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // We handle our own visual indicators
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick
                )
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    isFocused.value = focusState.isFocused
                }
                .focusable(enabled = enabled)
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the semantics of every descendant, including
                    // the title text. Screen readers therefore announce only stateDescription plus
                    // the role and selected flag set here.
                    role = Role.Tab
                    // The `this.` prefix is required because the parameter named selected shadows
                    // the semantics property. Without it the line would try to assign to the
                    // read-only parameter.
                    this.selected = selected
                    contentDescription = stateDescription
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top indicator
            if (indicatorPosition == VDSTabIndicatorPosition.Top) {
                // The bar is laid out in every state and painted transparent unless selected. The
                // title then sits at the same height whether or not the tab is selected, and the
                // tab does not shift when the selection moves.
                Box(
                    modifier = Modifier
                        .height(ComponentTokens.Tabs.Size.indicatorHeight)
                        .width(indicatorWidth)
                        .background(
                            if (selected) styleSet.indicatorColor else Color.Transparent,
                            RoundedCornerShape(1.dp)
                        )
                )
            }

            // Title
            Box(modifier = Modifier.weight(1f).padding(vertical = vPadding), contentAlignment = Alignment.Center) {
                // The title Box is weighted 1f, so it fills whatever column height remains after
                // the indicator bar. Medium maps to body large text and Large to title small text.
                // Both are centered, bold, capped at two lines with an ellipsis, and colored from
                // styleSet.textColor.
                when (size) {
                    VDSTabSize.Medium -> VDSBody(
                        text = title,
                        size = VDSBodySize.Large,
                        color = VDSTextColor.Custom,
                        customColor = styleSet.textColor,
                        align = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        bold = true,
                    )
                    VDSTabSize.Large -> VDSTitle(
                        text = title,
                        size = VDSTitleSize.Small,
                        color = VDSTextColor.Custom,
                        customColor = styleSet.textColor,
                        align = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        bold = true,
                    )
                }
            }

            // Bottom indicator
            if (indicatorPosition == VDSTabIndicatorPosition.Bottom) {
                // Mirrors the top bar but is placed after the title. This is the path taken by
                // default, since indicatorPosition defaults to Bottom.
                Box(
                    modifier = Modifier
                        .height(ComponentTokens.Tabs.Size.indicatorHeight)
                        .width(indicatorWidth)
                        .background(
                            if (selected) styleSet.indicatorColor else Color.Transparent,
                            RoundedCornerShape(1.dp)
                        )
                )
            }
        }
    }
}

// Text, background and indicator colors for the given tab state
internal fun VDSTheme.tabButtonStyle(selected: Boolean = false, enabled: Boolean = true): VDSTabButtonStyleSet =
    when {
        // The disabled branch is checked before selected. A tab that is disabled and selected
        // therefore uses interactiveDisabled for both text and indicator, and because VDSTabButton
        // paints the indicator whenever selected is true, such a tab shows its bar in the disabled
        // color. The background slot is Color.Transparent in all three branches.
        !enabled -> VDSTabButtonStyleSet(
            colors.interactiveDisabled,
            Color.Transparent,
            colors.interactiveDisabled
        )
        // The text color comes from the theme, but the indicator is a fixed ARGB constant. The
        // selected bar therefore keeps the same color on light and dark surfaces, while the text
        // follows the surface.
        selected -> VDSTabButtonStyleSet(
            colors.elementPrimary,
            Color.Transparent,
            Color(0xFFED0000)
        )
        else -> VDSTabButtonStyleSet(
            Color(0xFF707070),
            Color.Transparent,
            Color.Transparent
        )
    }

// ============================================================================
// Previews
// ============================================================================

@Preview(name = "VDS Tab Button - Dark Theme", showBackground = true)
@Composable
private fun VDSTabButtonDarkPreview() {
    // The Column paints the theme's backgroundPrimary, so the tab colors are shown against the
    // surface they are resolved for.
    VDSTheme(surface = VDSSurface.Dark) {
        Column(
            modifier = Modifier
                .background(vdsTheme().colors.backgroundPrimary)
                .padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space4X)
        ) {
            // Large tabs covering the selected, unselected and disabled states, all with the
            // default bottom indicator.
            VDSTabButton(title = "Selected", selected = true, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Unselected", selected = false, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Disabled", selected = false, enabled = false, size = VDSTabSize.Large, onClick = {})

            // Medium size
            VDSTabButton(title = "Medium Tab", selected = true, enabled = true, size = VDSTabSize.Medium, onClick = {})
            // A medium tab that is disabled and unselected, so it shows disabled-colored text with
            // a transparent indicator.
            VDSTabButton(title = "Medium", selected = false, enabled = false, size = VDSTabSize.Medium, onClick = {})
        }
    }
}

/**
 * The light-surface counterpart of the dark preview, with the same five tabs in the same order.
 */
@Preview(name = "VDS Tab Button - Light Theme", showBackground = true)
@Composable
private fun VDSTabButtonLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier
                .background(vdsTheme().colors.backgroundPrimary)
                .padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space4X)
        ) {
            VDSTabButton(title = "Selected", selected = true, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Unselected", selected = false, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Disabled", selected = false, enabled = false, size = VDSTabSize.Large, onClick = {})

            VDSTabButton(title = "Medium Tab", selected = true, enabled = true, size = VDSTabSize.Medium, onClick = {})
            VDSTabButton(title = "Medium", selected = false, enabled = false, size = VDSTabSize.Medium, onClick = {})
        }
    }
}

/**
 * Both tabs are selected, so their height, text style and indicator can be compared side by side.
 * No background is painted here, so the preview's own showBackground fill is what appears behind
 * them.
 */
@Preview(name = "VDS Tab Button - Size Comparison", showBackground = true)
@Composable
private fun VDSTabButtonSizeComparisonPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space4X)
        ) {
            VDSTabButton(title = "Medium Tab", selected = true, enabled = true, size = VDSTabSize.Medium, onClick = {})
            VDSTabButton(title = "Large Tab", selected = true, enabled = true, size = VDSTabSize.Large, onClick = {})
        }
    }
}

/**
 * Shows every size and state pair on the light surface. It uses the tighter space2X spacing so all
 * six tabs fit in a single column.
 */
@Preview(name = "VDS Tab Button - All States Matrix", showBackground = true)
@Composable
private fun VDSTabButtonStatesMatrixPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X)
        ) {
            // Medium
            VDSTabButton(title = "Medium Selected", selected = true, enabled = true, size = VDSTabSize.Medium, onClick = {})
            VDSTabButton(title = "Medium Unselected", selected = false, enabled = true, size = VDSTabSize.Medium, onClick = {})
            VDSTabButton(title = "Medium Disabled", selected = false, enabled = false, size = VDSTabSize.Medium, onClick = {})
            // Large
            VDSTabButton(title = "Large Selected", selected = true, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Large Unselected", selected = false, enabled = true, size = VDSTabSize.Large, onClick = {})
            VDSTabButton(title = "Large Disabled", selected = false, enabled = false, size = VDSTabSize.Large, onClick = {})
        }
    }
}

/**
 * Same states as the dark preview, with indicatorPosition set to Top so the bar is drawn above the
 * title.
 */
@Preview(name = "VDS Tab Button - Top Indicator Dark", showBackground = true)
@Composable
private fun VDSTabButtonTopIndicatorDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        Column(
            modifier = Modifier
                .background(vdsTheme().colors.backgroundPrimary)
                .padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space4X)
        ) {
            VDSTabButton(title = "Selected", selected = true, enabled = true, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Unselected", selected = false, enabled = true, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Disabled", selected = false, enabled = false, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})

            // Medium size with top indicator
            VDSTabButton(title = "Medium Tab", selected = true, enabled = true, size = VDSTabSize.Medium, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Medium", selected = false, enabled = false, size = VDSTabSize.Medium, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
        }
    }
}

/**
 * The light-surface version of the top-indicator preview, painting backgroundPrimary behind the
 * tabs.
 */
@Preview(name = "VDS Tab Button - Top Indicator", showBackground = true)
@Composable
private fun VDSTabButtonTopIndicatorPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier
                .background(vdsTheme().colors.backgroundPrimary)
                .padding(LayoutTokens.Space.space4X),
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space4X)
        ) {
            VDSTabButton(title = "Selected", selected = true, enabled = true, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Unselected", selected = false, enabled = true, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Disabled", selected = false, enabled = false, size = VDSTabSize.Large, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})

            // Medium size with top indicator
            VDSTabButton(title = "Medium Tab", selected = true, enabled = true, size = VDSTabSize.Medium, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
            VDSTabButton(title = "Medium", selected = false, enabled = false, size = VDSTabSize.Medium, indicatorPosition = VDSTabIndicatorPosition.Top, onClick = {})
        }
    }
}
