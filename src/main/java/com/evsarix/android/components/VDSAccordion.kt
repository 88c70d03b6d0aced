package com.evsarix.android.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * # VDSAccordion - Collapsible Content Component
 *
 * ## Overview
 * The VDSAccordion component provides a collapsible content container that allows users
 * to expand and collapse a content area with an animation.
 *
 * ## Features
 * - **Multiple Variants**: Standard and Progress variants for different use cases
 * - **Flexible Actions**: Support for a caret icon, text links, custom actions, or no actions
 * - **Animations**: Vertical expand and shrink transitions for the content
 * - **Progress Tracking**: Built-in progress bar with color customization for completion tracking
 * - **Container Grouping**: VDSAccordionGroup for stacking multiple sections with dividers
 *
 * ## Usage
 *
 * ### Basic Accordion with Caret Icon
 * ```
 * VDSAccordion(
 *     title = "Account Settings",
 *     expanded = isExpanded,
 *     onExpandedChange = { isExpanded = it }
 * ) {
 *     Text("Configure your account preferences")
 *     // Account settings content
 * }
 * ```
 *
 * ### Accordion with Progress Tracking
 * ```
 * VDSAccordion(
 *     title = "Downloads",
 *     variant = VDSAccordionVariant.Progress(
 *         progress = 0.65f,
 *         progressText = "65 / 1 GB",
 *         showProgressBar = true
 *     ),
 *     expanded = downloadsExpanded,
 *     onExpandedChange = { downloadsExpanded = it }
 * ) {
 *     // Download items with progress indicators
 * }
 * ```
 *
 * ## Accessibility
 * - An optional content description can be set for the whole accordion
 * - State descriptions communicate expanded/collapsed status
 * - The header is exposed as a button when it can toggle the accordion
 *
 * @param title The main title text for the accordion header
 * @param content The collapsible content displayed when accordion is expanded
 * @param modifier Modifier applied to the accordion container
 * @param subtitle Optional subtitle text (hidden when variant is Progress)
 * @param variant Configuration for accordion behavior and appearance (Standard or Progress)
 * @param action Action type displayed in the header (None, ToggleTextAction, Custom)
 * @param expanded Whether the accordion is expanded; changes are synced into the internal state
 * @param onExpandedChange Callback invoked when expand/collapse state changes; without it the header is not clickable
 * @param enabled Whether the accordion is interactive
 * @param showDivider Whether to show a divider below the accordion
 * @param verticalAlignment Vertical alignment of the header row
 * @param headerPadding Vertical header padding; defaults to the theme's 8X spacing
 * @param surface Surface the accordion is drawn on
 * @param accessibilityLabel Optional content description for the accordion
 */
@Composable
fun VDSAccordion(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    variant: VDSAccordionVariant = VDSAccordionVariant.Standard,
    action: VDSAccordionAction = VDSAccordionAction.None,
    expanded: Boolean = false,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    headerPadding: Dp? = null,
    surface: VDSSurface = VDSSurface.Light,
    accessibilityLabel: String? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    // Seeded from `expanded` only on first composition. Later changes to the parameter arrive
    // through the LaunchedEffect below, not through this initializer.
    var isExpanded by remember { mutableStateOf(expanded) }
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Keep the internal state in sync with the externally supplied value
    LaunchedEffect(expanded) {
        // Runs whenever `expanded` changes. A header click has already flipped `isExpanded`
        // locally, so a parent that echoes the new value back causes no visible change.
        isExpanded = expanded
    }

    val styles = theme.accordionStyles(enabled, surface)
    val actualHeaderPadding = headerPadding ?: theme.spacing.space8X
    val headerSpacing = theme.spacing.space3X
    val iconSize = VDSIconSize.Medium

    // Keyed on `enabled` and `onExpandedChange` so the lambda never calls a stale callback.
    // `isExpanded` is read through the state delegate at call time, so it needs no key.
    val toggleExpanded: () -> Unit = remember(enabled, onExpandedChange) {
        {
            // Does nothing when disabled or when no callback was given. The header is not
            // clickable then, and the text link is disabled.
            if (enabled && onExpandedChange != null) {
                val newState = !isExpanded
                // The local state is flipped before the callback runs. The content expands or
                // collapses even if the parent never feeds the new value back into `expanded`.
                isExpanded = newState
                onExpandedChange(newState)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(VDSCore.vdsComponentSemantics("VDSAccordion", title))
            .semantics(mergeDescendants = true) {
                // A content description is set only when a label is supplied. Otherwise the merged
                // descendants give the accessible text.
                accessibilityLabel?.let { contentDescription = it }
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (onExpandedChange != null && enabled) {
                        // Expanded or collapsed state and the button role are exposed only when
                        // the header can actually toggle. A static header stays a plain merged
                        // group.
                        Modifier
                            .semantics(mergeDescendants = true) {
                                stateDescription = if (isExpanded) "Expanded" else "Collapsed"
                            }
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = enabled,
                                role = Role.Button,
                                onClick = { toggleExpanded() }
                            )
                    } else {
                        Modifier
                    }
                )
                .padding(vertical = actualHeaderPadding)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState -> isFocused = focusState.isFocused },
            horizontalArrangement = Arrangement.spacedBy(headerSpacing),
            verticalAlignment = verticalAlignment
        ) {
            // The weight makes the text column take all width left after the action, so the caret
            // or link stays at the end of the row.
            AccordionHeaderContent(
                title = title,
                subtitle = subtitle,
                variant = variant,
                enabled = enabled,
                styles = styles,
                modifier = Modifier.weight(1f)
            )

            when (action) {
                is VDSAccordionAction.None -> {
                    // The caret appears only when a callback exists, because without one the
                    // accordion cannot change state.
                    if (onExpandedChange != null) {
                        VDSIconEnhanced(
                            painter = painterResource(if (isExpanded) R.drawable.up_caret else R.drawable.down_caret),
                            contentDescription = if (isExpanded) "Collapse" else "Expand",
                            size = iconSize,
                            color = VDSIconColor.Custom,
                            customColor = if (enabled) styles.iconColor else styles.iconDisabled
                        )
                    }
                }
                is VDSAccordionAction.ToggleTextAction -> {
                    // The label shows the action for the current state, so it changes with every
                    // toggle.
                    val linkText = if (isExpanded) action.expandedText else action.collapsedText
                    val isLinkEnabled = enabled && onExpandedChange != null
                    VDSLinkText(
                        text = linkText,
                        onClick = { toggleExpanded() },
                        size = VDSLinkTextSize.Medium,
                        enabled = isLinkEnabled
                    )
                }
                is VDSAccordionAction.Custom -> {
                    // Custom content is drawn whatever the state of `enabled` or
                    // `onExpandedChange`, and gets no toggle wiring from this component.
                    action.content()
                }
            }
        }

        // The content stays in composition while the shrink animation runs and is removed once it
        // finishes.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = actualHeaderPadding)
            ) {
                content()
            }
        }

        // `VDSSubtleDivider` is used here, while `VDSAccordionGroup` frames the stack with
        // `VDSDivider`.
        if (showDivider) {
            VDSSubtleDivider()
        }
    }
}

@Composable
private fun AccordionHeaderContent(
    title: String,
    subtitle: String?,
    variant: VDSAccordionVariant,
    enabled: Boolean,
    styles: VDSAccordionStyles,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The title is limited to two lines so long titles keep the header height bounded.
        VDSTitle(
            text = title,
            size = VDSTitleSize.Small,
            color = VDSTextColor.Custom,
            customColor = if (enabled) styles.textPrimary else styles.textDisabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // In the Progress variant, `subtitle` is ignored and `progressText` takes its place.
        when (variant) {
            is VDSAccordionVariant.Standard -> {
                subtitle?.let {
                    VDSBody(
                        text = it,
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Custom,
                        customColor = if (enabled) styles.textSecondary else styles.textDisabled,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            is VDSAccordionVariant.Progress -> {
                // Progress text is held to one line, unlike the two-line subtitle of the Standard
                // variant.
                VDSBody(
                    text = variant.progressText,
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Custom,
                    customColor = if (enabled) styles.textSecondary else styles.textDisabled,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (variant.showProgressBar) {
                    VDSProgressBar(
                        progress = variant.progress,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .semantics {
                                // The percentage is truncated, not rounded: 0.65 gives "65%", and
                                // 0.999 gives "99%".
                                contentDescription = "Progress: ${(variant.progress * 100).toInt()}% complete"
                                // `progressText` is repeated here as the state so screen readers
                                // read the same text that is shown.
                                stateDescription = variant.progressText
                            },
                        trackColor = variant.trackColor,
                        progressColor = variant.progressColor,
                    )
                }
            }
        }
    }
}

/**
 * Stacks multiple accordion sections, optionally framed by dividers above and below.
 */
@Composable
fun VDSAccordionGroup(
    modifier: Modifier = Modifier,
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = true,
    surface: VDSSurface = VDSSurface.Light,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(VDSCore.vdsComponentSemantics("VDSAccordionGroup", "Accordion Group"))
    ) {
        // The top and bottom dividers are separate options, so stacked groups can share one
        // divider between them.
        if (showTopDivider) {
            VDSDivider()
        }
        // Children go straight into this Column with no spacing. Gaps between sections come from
        // each accordion's own padding or divider.
        content()
        if (showBottomDivider) {
            VDSDivider()
        }
    }
}

/**
 * # VDSAccordion Preview Functions
 *
 * @Preview functions for the VDSAccordion component, wrapped in the VDS theme.
 */

// MARK: - Basic Accordion Previews

@Preview(name = "VDS Accordion - Basic (Light)", showBackground = true)
@Composable
private fun VDSAccordionBasicLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - Basic (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionBasicDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Action Variants Previews

@Preview(name = "VDS Accordion - With Actions (Light)", showBackground = true)
@Composable
private fun VDSAccordionActionsLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - With Actions (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionActionsDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Interactive States Preview

@Preview(name = "VDS Accordion - States (Light)", showBackground = true)
@Composable
private fun VDSAccordionStatesLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - States (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionStatesDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Phase 4 Enhancement Examples

@Preview(name = "VDS Accordion - Phase 4 Utility Functions Demo (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionPhase4UtilityPreview() {
    fun calculateProgress(actions: List<Pair<String, Boolean>>): Float {
        val completed = actions.count { it.second }
        // An empty list returns 0 instead of computing 0/0, which would give NaN. For example, 2
        // done out of 4 gives 0.5.
        return if (actions.isEmpty()) 0f else completed.toFloat() / actions.size.toFloat()
    }

    fun generateProgressText(actions: List<Pair<String, Boolean>>): String {
        val completed = actions.count { it.second }
        // For the security list, 2 of 4 items are done, which gives "2/4 completed actions".
        return "${completed}/${actions.size} completed actions"
    }

    // Sample data for demonstration
    val securityActions = listOf(
        "Enable two-factor authentication" to true,
        "Review privacy settings" to true,
        "Update password" to false,
        "Configure backup settings" to false
    )

    // Here 3 of 5 items are done, so the progress is 0.6 and the text reads "3/5 completed
    // actions".
    val onboardingActions = listOf(
        "Install required software" to true,
        "Configure development environment" to true,
        "Connect to VPN" to true,
        "Set up project workspace" to false,
        "Run initial tests" to false
    )
}

// MARK: - Complex Content Examples

@Preview(name = "VDS Accordion - Complex Content (Light)", showBackground = true)
@Composable
private fun VDSAccordionComplexContentLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - Complex Content (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionComplexContentDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Progress Variant Previews

@Preview(name = "VDS Accordion - Progress Variant (Light)", showBackground = true)
@Composable
private fun VDSAccordionProgressLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - Progress Variant (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionProgressDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Progress Color Customization Previews

@Preview(name = "VDS Accordion - Progress Colors (Light)", showBackground = true)
@Composable
private fun VDSAccordionProgressColorsLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

@Preview(name = "VDS Accordion - Progress Colors (Dark)", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSAccordionProgressColorsDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {

    }
}

// MARK: - Real-World Usage Examples

@Preview(name = "VDS Accordion - Password Manager Checklist (SwiftUI)", showBackground = true)
@Composable
private fun VDSAccordionPasswordManagerPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

// MARK: - All Variants Side-by-Side Comparison

@Preview(name = "VDS Accordion - All Variants Comparison (Light)", showBackground = true)
@Composable
private fun VDSAccordionVariantComparisonPreview() {
    VDSTheme(surface = VDSSurface.Light) {

    }
}

// Helper function to create accordion styles from theme
fun VDSTheme.accordionStyles(enabled: Boolean = true, surface: VDSSurface = VDSSurface.Light): VDSAccordionStyles {
    // When `enabled` is false, the text and icon colors all fall back to `interactiveDisabled`,
    // matching the separate disabled fields.
    return VDSAccordionStyles(
        textPrimary = if (enabled) colors.elementPrimary else colors.interactiveDisabled,
        textSecondary = if (enabled) colors.elementSecondary else colors.interactiveDisabled,
        textDisabled = colors.interactiveDisabled,
        iconColor = if (enabled) colors.elementPrimary else colors.interactiveDisabled,
        iconDisabled = colors.interactiveDisabled,
        dividerColor = colors.borderSecondary
    )
}
