/*
 * Renders a tab strip together with the selected tab's content, either with the tabs above the
 * content or in a column beside it. VDSTabs runs the caller's builder once on a VDSTabScope to
 * collect VDSTabData entries and clamps the selected index. It then resolves the theme, surface
 * and VDSTabsStyleSet colours and hands everything to HorizontalTabs or VerticalTabs. The
 * horizontal path picks TabRow, ScrollableTabRow or a plain Row, draws VDSTabIndicator over or
 * under the selected tab, adds an optional border line on the same side, and shows the selected
 * tab's content. Selection is not stored here: the caller owns the index and changes it from
 * onTabSelected.
 */
package com.evsarix.android.components.tabs

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * VDS Tabs component - tab navigation component
 *
 * ## Features:
 * - **Sizes** - Medium, Large
 * - **Orientations** - Horizontal, Vertical
 * - **Content management** - Shows the content of the selected tab
 *
 * ## Usage Examples:
 *
 * ```kotlin
 * // Basic tabs
 * VDSTabs(
 *     selectedTabIndex = selectedTab,
 *     onTabSelected = { selectedTab = it }
 * ) {
 *     tab("Tab 1") { Text("Content 1") }
 *     tab("Tab 2") { Text("Content 2") }
 *     tab("Tab 3") { Text("Content 3") }
 * }
 *
 * // Large size tabs
 * VDSTabs(
 *     selectedTabIndex = 0,
 *     onTabSelected = { },
 *     size = VDSTabSize.Large
 * ) {
 *     tab("Large Tab") { Text("Large content") }
 * }
 *
 * // Fill container tabs
 * VDSTabs(
 *     selectedTabIndex = 0,
 *     onTabSelected = { },
 *     fillContainer = true
 * ) {
 *     tab("Full Width") { Text("Content") }
 * }
 * ```
 *
 * @param selectedTabIndex Currently selected tab index
 * @param onTabSelected Callback when tab is selected
 * @param modifier Modifier for the composable
 * @param size Size variant (Medium, Large)
 * @param orientation Layout orientation (Horizontal, Vertical)
 * @param fillContainer Whether tabs should fill container width
 * @param dividerVisible Whether to show border lines
 * @param indicatorPosition Position of tab indicator (Top, Bottom)
 * @param surface Surface to use (default: surface of the current theme)
 * @param reversed Passed to the tab layouts, currently not applied
 * @param overflow Horizontal overflow behaviour; Scroll uses a scrollable tab row
 * @param content Tab content builder
 */
@Suppress("FunctionName") // Component functions should start with capital letter
@Composable
fun VDSTabs(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    size: VDSTabSize = VDSTabSize.Medium,
    orientation: VDSTabOrientation = VDSTabOrientation.Horizontal,
    fillContainer: Boolean = false,
    dividerVisible: Boolean = true,
    indicatorPosition: VDSTabIndicatorPosition = VDSTabIndicatorPosition.Bottom,
    surface: VDSSurface? = null,
    reversed: Boolean = false,
    overflow: VDSTabOverflow = VDSTabOverflow.Scroll,
    content: VDSTabScope.() -> Unit,
) {
    // The theme comes from VDSInteractive rather than from a parameter, so styling and the
    // fallback surface follow whatever theme that call resolves at this point in the tree.
    val resolvedTheme = VDSInteractive.rememberVDSTheme()
    // An explicit surface argument always wins; the theme's surface is used only when the caller
    // passes null.
    val resolvedSurface = surface ?: resolvedTheme.surface

    // Tabs are built once and kept for this call-site.
    val tabs = remember {
        // The builder runs against a fresh VDSTabScope and its tab calls are collected in call
        // order, so a tab's position in this list is the index passed to onTabSelected. Because
        // remember has no keys, the list is fixed after the first composition: a later change to
        // the builder's tabs, titles or enabled flags is not picked up while this call-site stays
        // in the tree.
        VDSTabScope().apply(content).tabs
    }

    // Clamp selection to the available tabs.
    val safeSelectedIndex = selectedTabIndex.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))

    // tabsStyle builds a new style set on every recomposition; its containerBackground,
    // borderLine, indicatorColor and inactiveTextColor are read by both layouts and by the
    // indicator.
    val styleSet = resolvedTheme.tabsStyle()
    val resolvedContainerBackground = styleSet.containerBackground
    // When dividerVisible is false the line colour falls back to Color.Transparent instead of the
    // style's borderLine.
    val resolvedBorderLine = if (dividerVisible) {
        styleSet.borderLine
    } else {
        Color.Transparent
    }

    // Both layouts receive the clamped index. onTabSelected still reports the raw tapped index,
    // which is always in range because it comes from the tabs list itself. Example: with 3 tabs
    // and selectedTabIndex 5, the layouts show tab 2; with an empty list the clamp range collapses
    // to 0..0, so index 0 is used.
    when (orientation) {
        VDSTabOrientation.Horizontal -> HorizontalTabs(
            tabs = tabs,
            selectedTabIndex = safeSelectedIndex,
            onTabSelected = onTabSelected,
            modifier = modifier,
            size = size,
            fillContainer = fillContainer,
            dividerVisible = dividerVisible,
            indicatorPosition = indicatorPosition,
            surface = resolvedSurface,
            reversed = reversed,
            overflow = overflow,
            containerBackground = resolvedContainerBackground,
            borderLine = resolvedBorderLine,
            tabsColors = styleSet
        )
        // The vertical path receives neither fillContainer, overflow, dividerVisible nor the
        // border colour, so those four options have no effect when orientation is Vertical.
        VDSTabOrientation.Vertical -> VerticalTabs(
            tabs = tabs,
            selectedTabIndex = safeSelectedIndex,
            onTabSelected = onTabSelected,
            modifier = modifier,
            size = size,
            surface = resolvedSurface,
            reversed = reversed,
            containerBackground = resolvedContainerBackground,
            indicatorPosition = indicatorPosition
        )
    }
}

/**
 * Stacks, top to bottom: an optional top border line, the tab row, an optional bottom border line,
 * and the selected tab's content. fillContainer is checked before overflow, so when fillContainer
 * is true the overflow setting is not consulted.
 */
@Composable
private fun HorizontalTabs(
    tabs: List<VDSTabData>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier,
    size: VDSTabSize,
    fillContainer: Boolean,
    dividerVisible: Boolean,
    indicatorPosition: VDSTabIndicatorPosition,
    surface: VDSSurface,
    reversed: Boolean,
    overflow: VDSTabOverflow,
    containerBackground: Color,
    borderLine: Color,
    tabsColors: VDSTabsStyleSet,
) {
    // The caller's modifier is applied to this outer Column, so padding passed to VDSTabs wraps
    // the tab row and the content together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(containerBackground)
    ) {
        // Top border line (before tabs)
        if (indicatorPosition == VDSTabIndicatorPosition.Top && dividerVisible) {
            // The border line is drawn only on the side where the indicator sits, so a Top
            // indicator gives a top line and no bottom line. The height comes from
            // ComponentTokens.Tabs.Size.borderLineHeight.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ComponentTokens.Tabs.Size.borderLineHeight)
                    .background(borderLine)
            )
        }
        
        // Tab buttons row
        if (fillContainer) {
            // Fill container - equal width tabs
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = containerBackground,
                contentColor = tabsColors.inactiveTextColor,
                indicator = { tabPositions ->
                    if (tabPositions.isNotEmpty()) {
                        // The indicator is drawn in the row's indicator slot using the positions
                        // the row measured; the isNotEmpty guard skips it when there are no tabs.
                        VDSTabIndicator(
                            tabPositions = tabPositions,
                            selectedTabIndex = selectedTabIndex,
                            tabsColors = tabsColors,
                            indicatorPosition = indicatorPosition
                        )
                    }
                },
                divider = {}, // Empty divider, we'll use our own border line
                tabs = {
                    tabs.forEachIndexed { index, tabData ->
                        VDSTabButton(
                            title = tabData.title,
                            selected = index == selectedTabIndex,
                            enabled = tabData.enabled,
                            size = size,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.weight(1f),
                            surface = surface,
                            indicatorPosition = indicatorPosition
                        )
                    }
                }
            )
        } else {
            // Fixed width tabs - use a scrollable tab row when overflow is Scroll
            if (overflow == VDSTabOverflow.Scroll) {
                val edgePadding = when (size) {
                    VDSTabSize.Medium -> ComponentTokens.Tabs.Size.Medium.spacing
                    VDSTabSize.Large -> ComponentTokens.Tabs.Size.Large.spacing
                }
                
                // edgePadding is set to 0.dp, so the first tab starts flush with the row's start
                // edge and the last tab ends at the end edge when the row is scrolled fully.
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = containerBackground,
                    contentColor = tabsColors.inactiveTextColor,
                    edgePadding = 0.dp, // No edge padding
                    indicator = { tabPositions ->
                        if (tabPositions.isNotEmpty()) {
                            // Like the fixed-width row, this passes the selected index, so the
                            // indicator follows the selected tab while the row scrolls.
                            VDSTabIndicator(
                                tabPositions = tabPositions,
                                selectedTabIndex = selectedTabIndex,
                                tabsColors = tabsColors,
                                indicatorPosition = indicatorPosition
                            )
                        }
                    },
                    divider = {}, // Empty divider, we'll use our own border line
                    tabs = {
                        tabs.forEachIndexed { index, tabData ->
                            VDSTabButton(
                                title = tabData.title,
                                selected = index == selectedTabIndex,
                                enabled = tabData.enabled,
                                size = size,
                                onClick = { onTabSelected(index) },
                                // Both branches currently use the plain modifier
                                modifier = if (index < tabs.size - 1) Modifier else Modifier,
                                surface = surface,
                                indicatorPosition = indicatorPosition
                            )
                        }
                    }
                )
            } else {
                // Start aligned row, each tab weighted equally
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With any overflow other than Scroll, every tab gets weight(1f) in a plain
                    // Row. The tabs therefore share the width equally and shrink as more are added
                    // instead of scrolling, and no VDSTabIndicator is drawn on this path.
                    tabs.forEachIndexed { index, tabData ->
                        VDSTabButton(
                            title = tabData.title,
                            selected = index == selectedTabIndex,
                            enabled = tabData.enabled,
                            size = size,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.weight(1f),
                            surface = surface,
                            indicatorPosition = indicatorPosition
                        )
                    }
                }
            }
        }
        
        // Bottom border line (after tabs)
        if (indicatorPosition == VDSTabIndicatorPosition.Bottom && dividerVisible) {
            // This mirrors the top line for a Bottom indicator; with dividerVisible false neither
            // line is added.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ComponentTokens.Tabs.Size.borderLineHeight)
                    .background(borderLine)
            )
        }
        
        // Content below tabs
        if (tabs.isNotEmpty() && selectedTabIndex in tabs.indices) {
            // Only the selected tab's content lambda is invoked. The range check guards an empty
            // tab list, where the clamped index 0 is not a valid position.
            val selectedTabData = tabs[selectedTabIndex]
            // The 16.dp top padding sets the gap between the tab row, or its bottom line, and the
            // content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The content runs inside a Box aligned TopStart, so a small content lambda sits
                // at the top-left of the full-width area.
                selectedTabData.content()
            }
        }
    }
}

/**
 * Draws one bar the width of the selected tab and slides it between tabs. Position and width are
 * animated separately from the TabPosition values the tab row measured.
 */
@Composable
private fun VDSTabIndicator(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int,
    tabsColors: VDSTabsStyleSet,
    indicatorPosition: VDSTabIndicatorPosition,
) {
    // The function returns without drawing when the index has no measured position, for example an
    // index of 3 when only 3 positions exist.
    if (selectedTabIndex >= tabPositions.size) return
    
    // The indicator colour comes from the style set, not from the surface, so it is the same on
    // every surface this style set is used with.
    val indicatorColor = tabsColors.indicatorColor
    
    // TabPosition.left and width are Dp values. Their raw floats are animated below and turned
    // back into dp, so no pixel conversion is involved.
    val tabPos = tabPositions[selectedTabIndex]
    
    // Animate indicator position changes smoothly
    val position by animateFloatAsState(
        targetValue = tabPos.left.value,
        animationSpec = tween(durationMillis = 350),
        label = "indicator_left"
    )
    // Both animations use the same 350 ms tween, so the bar's left edge and width reach the new
    // tab together. On the first composition animateFloatAsState starts at its target value, so
    // there is no slide-in from zero.
    val width by animateFloatAsState(
        targetValue = tabPos.width.value,
        animationSpec = tween(durationMillis = 350),
        label = "indicator_width"
    )
    
    val density = LocalDensity.current
    
    // fillMaxWidth followed by wrapContentSize pins the bar to the slot's top or bottom start
    // corner, and the offset then shifts it to the tab. Example: a tab at left 120dp with width
    // 80dp yields an 80dp-wide bar starting 120dp from the start edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(
                align = when (indicatorPosition) {
                    // A Top indicator aligns the bar to the top edge of the slot and a Bottom
                    // indicator to the bottom edge; the height comes from
                    // ComponentTokens.Tabs.indicatorHeight.
                    VDSTabIndicatorPosition.Top -> Alignment.TopStart
                    VDSTabIndicatorPosition.Bottom -> Alignment.BottomStart
                }
            )
            .offset(x = position.dp)
            .width(width.dp)
            .height(ComponentTokens.Tabs.indicatorHeight)
            .background(indicatorColor)
    )
}

/**
 * Places a fixed-width column of tab buttons at the start and the selected tab's content to its
 * right. No animated indicator is drawn here; indicatorPosition is only passed on to each button.
 */
@Composable
private fun VerticalTabs(
    tabs: List<VDSTabData>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier,
    size: VDSTabSize,
    surface: VDSSurface,
    reversed: Boolean,
    containerBackground: Color,
    indicatorPosition: VDSTabIndicatorPosition,
) {
    // The caller's modifier wraps both the tab column and the content, and the container
    // background fills the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Tabs column
        Column(
            modifier = Modifier
                .width(200.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tab column is 200.dp wide and scrolls vertically through its own remembered
            // scroll state, so a long tab list scrolls independently of the content. Each button
            // fills that 200dp width.
            tabs.forEachIndexed { index, tabData ->
                VDSTabButton(
                    title = tabData.title,
                    selected = index == selectedTabIndex,
                    enabled = tabData.enabled,
                    size = size,
                    onClick = { onTabSelected(index) },
                    modifier = Modifier.fillMaxWidth(),
                    surface = surface,
                    indicatorPosition = indicatorPosition
                )
            }
        }
        
        // Content on the right
        if (tabs.isNotEmpty() && selectedTabIndex in tabs.indices) {
            // The same range check as the horizontal path keeps an empty tab list from being
            // indexed.
            val selectedTabData = tabs[selectedTabIndex]
            // weight(1f) gives the content all the row width left after the 200dp tab column, and
            // the start padding separates it from the tabs.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                selectedTabData.content()
            }
        }
    }
}

/**
 * Only the first colour follows the theme, through colors.backgroundPrimary; the other four
 * arguments are fixed values, so they stay the same on every surface, the Dark one included.
 */
fun VDSTheme.tabsStyle(): VDSTabsStyleSet = VDSTabsStyleSet(
    colors.backgroundPrimary,
    Color(0xFFD9D9D9),
    Color(0xFF000000),
    Color(0xFFED0000),
    Color(0xFF707070)
)

/**
 * Each preview keeps its own selectedTab state, so tapping a tab in the preview's interactive mode
 * switches the shown content.
 */
@Preview(name = "VDS Tabs - Basic")
@Composable
private fun VDSTabsBasicPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Tab 1") {
                Text("Content for Tab 1")
            }
            tab(title = "Tab 2") {
                Text("Content for Tab 2")
            }
            tab(title = "Tab 3") {
                Text("Content for Tab 3")
            }
        }
    }
}

/**
 * Medium is the default size, so this renders like the basic preview apart from the titles and the
 * number of tabs.
 */
@Preview(name = "VDS Tabs - Medium Size")
@Composable
private fun VDSTabsMediumPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            size = VDSTabSize.Medium,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Medium Tab 1") {
                Text("Medium size content")
            }
            tab(title = "Medium Tab 2") {
                Text("Another medium content")
            }
        }
    }
}

/**
 * With fillContainer true the tabs go into TabRow, and the indicator tracks the positions that
 * TabRow measures.
 */
@Preview(name = "VDS Tabs - Fill Container")
@Composable
private fun VDSTabsFillContainerPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            fillContainer = true,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Full Width Tab 1") {
                Text("Content spreads full width")
            }
            tab(title = "Full Width Tab 2") {
                Text("Equal distribution")
            }
            tab(title = "Full Width Tab 3") {
                Text("Responsive layout")
            }
        }
    }
}

/**
 * The vertical layout ignores fillContainer, overflow and dividerVisible, so only size, surface
 * and indicatorPosition reach the buttons here.
 */
@Preview(name = "VDS Tabs - Vertical")
@Composable
private fun VDSTabsVerticalPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            orientation = VDSTabOrientation.Vertical,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Vertical Tab 1") {
                Text("Vertical layout content")
            }
            tab(title = "Vertical Tab 2") {
                Text("Side by side layout")
            }
            tab(title = "Vertical Tab 3") {
                Text("Better for many tabs")
            }
        }
    }
}

/**
 * With a Top indicator the border line moves above the tabs and no line is drawn between the tabs
 * and the content.
 */
@Preview(name = "VDS Tabs - Top Indicator")
@Composable
private fun VDSTabsTopIndicatorPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            indicatorPosition = VDSTabIndicatorPosition.Top,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Tab with Top Indicator") {
                Text("Indicator on top")
            }
            tab(title = "Another Tab") {
                Text("Content here")
            }
        }
    }
}

/**
 * dividerVisible false removes the border line on both sides; the indicator is still drawn.
 */
@Preview(name = "VDS Tabs - No Border")
@Composable
private fun VDSTabsNoBorderPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            dividerVisible = false,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Clean Tab 1") {
                Text("No border line")
            }
            tab(title = "Clean Tab 2") {
                Text("Minimal design")
            }
        }
    }
}

/**
 * No surface argument is given, so the component uses the surface of the theme resolved by
 * VDSInteractive inside this Dark VDSTheme.
 */
@Preview(name = "VDS Tabs - Medium Dark")
@Composable
private fun VDSTabsMediumDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            size = VDSTabSize.Medium,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Medium Dark 1") {
                Text("Medium size on dark surface")
            }
            tab(title = "Medium Dark 2") {
                Text("Medium tab content")
            }
        }
    }
}

/**
 * Overflow Scroll is also the default; six tabs exercise the ScrollableTabRow path with zero edge
 * padding.
 */
@Preview(name = "VDS Tabs - Scrollable")
@Composable
private fun VDSTabsScrollablePreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            overflow = VDSTabOverflow.Scroll,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Tab 1") { Text("Content 1") }
            tab(title = "Tab 2") { Text("Content 2") }
            tab(title = "Tab 3") { Text("Content 3") }
            tab(title = "Tab 4") { Text("Content 4") }
            tab(title = "Tab 5") { Text("Content 5") }
            tab(title = "Tab 6") { Text("Content 6") }
        }
    }
}

/**
 * Large size with the surface taken from the surrounding Dark VDSTheme, as in the medium dark
 * preview.
 */
@Preview(name = "VDS Tabs - Dark Surface")
@Composable
private fun VDSTabsDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        var selectedTab by remember { mutableStateOf(0) }
        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            size = VDSTabSize.Large,
            modifier = Modifier.padding(16.dp)
        ) {
            tab(title = "Dark Tab 1") {
                Text("Large tabs on dark surface")
            }
            tab(title = "Dark Tab 2") {
                Text("With interactive states")
            }
        }
    }
}

/**
 * One selectedTab state drives all three tab groups, so a tap in any group changes the selection
 * in the others. Example: choosing index 2 in the three-tab group clamps to index 1 in the two-tab
 * groups, while the shared state itself stays 2.
 */
@Preview(name = "VDS Tabs - All Variants", heightDp = 800)
@Composable
private fun VDSTabsAllVariantsPreview() {
    VDSTheme {
        var selectedTab by remember { mutableStateOf(0) }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Basic
            VDSTabs(
                selectedTabIndex = selectedTab,
                onTabSelected = { selectedTab = it }
            ) {
                tab(title = "Basic 1") { Text("Content 1") }
                tab(title = "Basic 2") { Text("Content 2") }
            }
            
            // Medium Size
            VDSTabs(
                selectedTabIndex = selectedTab,
                onTabSelected = { selectedTab = it },
                size = VDSTabSize.Medium
            ) {
                tab(title = "Medium 1") { Text("Medium content 1") }
                tab(title = "Medium 2") { Text("Medium content 2") }
            }
            
            // Fill Container
            VDSTabs(
                selectedTabIndex = selectedTab,
                onTabSelected = { selectedTab = it },
                fillContainer = true
            ) {
                tab(title = "Full Width 1") { Text("Full width content 1") }
                tab(title = "Full Width 2") { Text("Full width content 2") }
                tab(title = "Full Width 3") { Text("Full width content 3") }
            }
        }
    }
}
