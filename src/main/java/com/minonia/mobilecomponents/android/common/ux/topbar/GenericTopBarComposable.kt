/*
 * Renders a Material 3 top app bar from a TopAppBarData, or nothing when it is hidden. The bar's
 * capabilities are filtered by placement: leading ones become the navigation icon and trailing
 * ones become the actions. The title is split on newlines and drawn by DrawTitle. One line is
 * ellipsized to a single line. Several lines are stacked in a column, with the first line in the
 * title style and the rest in the sub-text style.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.style.APPBAR_BACKGROUND_COLOR
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/*
[Generic TopBar]
Generic TopBar Composable
Developer can pass their Top Bar implementation on a NavigationBarCapability and the generic Top Bar
will take that implementation and position it by its placement: LEADING as the navigation icon,
TRAILING as the actions.
*/

@Suppress("MagicNumber")
const val TOP_BAR_TITLE_SEPARATOR_SIZE = 1

@Suppress("MagicNumber")
const val TOP_BAR_TITLE_MAX_LINE_SIZE = 1

@Composable
internal fun DrawTitle(topAppBarData: TopAppBarData) {
    val text = topAppBarData.getTitle()
    val textStyle = topAppBarData.getTitleStyle()
    val tag = topAppBarData.titleTestTag

    // Split always returns at least one element, so "Home" gives one line and "Orders\n3 pending"
    // gives two. An empty title also gives one line.
    val textSeparatorSize = text.topBarTitleSeparator()

    // Exactly one line takes this branch. Its Text is always left-aligned, so the center-alignment
    // setting only affects multi-line titles.
    if (textSeparatorSize.size == TOP_BAR_TITLE_SEPARATOR_SIZE) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .setTestId(tag),
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = TOP_BAR_TITLE_MAX_LINE_SIZE,
            style = textStyle
        )
    } else {
        val horizontalAlignment = if (topAppBarData.isTitleCenterAligned()) {
            Alignment.CenterHorizontally
        } else {
            Alignment.Start
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment
        ) {
            for ((indexTitle, lineTitle) in textSeparatorSize.withIndex()) {
                // For "Orders\n3 pending", "Orders" gets the title style and "3 pending" gets the
                // sub-text style. Every line carries the same test tag.
                val lineTitleStyle = if (indexTitle == 0) {
                    textStyle
                } else {
                    topAppBarData.getTitleSubTextStyle()
                }

                Text(
                    text = lineTitle,
                    modifier = Modifier
                        .wrapContentSize()
                        .setTestId(tag),
                    overflow = TextOverflow.Ellipsis,
                    style = lineTitleStyle
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericTopBar(topAppBarData: TopAppBarData) {
    // Returning early emits no composable, so a hidden bar takes up no space.
    if (!topAppBarData.getVisible()) {
        return
    }

    // Both lists are filtered from the same capabilities. A capability whose placement is neither
    // LEADING nor TRAILING is drawn nowhere.
    val navigationIcon = getNavigation(topAppBarData.getNavigationBarCapabilities())
    val actions = getActions(topAppBarData.getNavigationBarCapabilities())

    // This branch is centered with capabilities. Only the first leading capability is drawn as the
    // navigation icon, while every trailing one is drawn as an action.
    if (topAppBarData.getNavigationBarCapabilities().isNotEmpty() && topAppBarData.isTitleCenterAligned()) {
        CenterAlignedTopAppBar(
            title = { DrawTitle(topAppBarData) },
            navigationIcon = { if (navigationIcon.isNotEmpty()) navigationIcon[0].ContentView() },
            actions = { for (action in actions) action.ContentView() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = topAppBarData.getContainerColor())
        )
    } else if (topAppBarData.getNavigationBarCapabilities().isEmpty() && topAppBarData.isTitleCenterAligned()) {
        // This branch is centered with no capabilities. It uses the fixed APPBAR_BACKGROUND_COLOR
        // instead of the data's container color.
        CenterAlignedTopAppBar(
            title = { DrawTitle(topAppBarData) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = APPBAR_BACKGROUND_COLOR)
        )
    } else {
        // This branch is reached whenever the title is not center-aligned, whether or not
        // capabilities exist.
        TopAppBar(
            title = { DrawTitle(topAppBarData) },
            navigationIcon = { if (navigationIcon.isNotEmpty()) navigationIcon[0].ContentView() },
            actions = { for (action in actions) action.ContentView() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = topAppBarData.getContainerColor())
        )
    }
}

/**
 * Keeps only TRAILING capabilities, in input order. An empty input gives an empty list.
 */
fun getActions(capabilities: List<NavigationBarCapability>): List<NavigationBarCapability> {
    val actionBarCapabilities = mutableListOf<NavigationBarCapability>()

    for (capability in capabilities) {
        if (capability.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.TRAILING) {
            actionBarCapabilities.add(capability)
        }
    }

    return actionBarCapabilities
}

/**
 * Keeps only LEADING capabilities, in input order. GenericTopBar uses just the first one.
 */
fun getNavigation(capabilities: List<NavigationBarCapability>): List<NavigationBarCapability> {
    val navigationBarCapabilities = mutableListOf<NavigationBarCapability>()

    for (capability in capabilities) {
        if (capability.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.LEADING) {
            navigationBarCapabilities.add(capability)
        }
    }

    return navigationBarCapabilities
}

/**
 * A trailing or doubled newline yields empty strings. These still count as lines, so "Title\n" is
 * drawn as a two-line column.
 */
internal fun String.topBarTitleSeparator(): List<String> {
    return split("\n")
}
