/*
 * Builds a top app bar from a list of navigation bar capabilities. Visible leading capabilities
 * and all trailing capabilities are drawn in separate lambdas, with an optional single-line title
 * between them. TopNavigationAppBarView works out the width to reserve for leading icons from the
 * same visible-leading list it draws, so that width always matches what is shown. Layout is handed
 * to CenteredTopAppBar inside a Column that paints the background and can add a divider
 * underneath.
 */
package com.minonia.verizon.lockedfolder.view.navigation.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.composables.topbar.iconWidth
import com.minonia.composables.topbar.withoutIconWidth
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.securefolder.R

@Composable
fun TextTitle(
    topBarTitle: String,
    fontFamily: FontFamily
) {
    // The font size comes from a dimension resource, and its raw value is reused as sp; long
    // titles are cut to one line with an ellipsis.
    Text(
        text = topBarTitle,
        fontSize = dimensionResource(R.dimen.title_text_font_size).value.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.W700,
        fontFamily = fontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun TopNavigationAppBarView(
    topBarVisibility: Boolean,
    topBarTitle: String = "",
    navigationBarCapabilities: List<NavigationBarCapability>,
    isDividerEnable: Boolean = false,
    fontFamily: FontFamily,
    backgroundColor: Int,
    titleHorizontalArrangement: Arrangement.Horizontal = Arrangement.Center
) {
    // Space reserved for the leading icon area, depending on whether any leading icon is visible
    var navigationIconWidth by remember { mutableStateOf(withoutIconWidth) }
    val visibleNavIcons = getVisibleLeadingCapabilities(navigationBarCapabilities)
    // This runs on every recomposition, so the remembered state follows the current list; for
    // example, one visible LEADING entry gives iconWidth, and none gives withoutIconWidth.
    navigationIconWidth = if (visibleNavIcons.isNotEmpty()) iconWidth else withoutIconWidth

    Column(
        Modifier.background(colorResource(id = backgroundColor)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val startPadding = dimensionResource(id = R.dimen.composable_top_bar_navigation)
        val modifier = Modifier.padding(start = startPadding, end = startPadding)
        // A blank title such as "   " gives null rather than an empty Text, so no title content is
        // passed on.
        val title: (@Composable () -> Unit)? = if (topBarTitle.isNotBlank())
            { { TextTitle(topBarTitle, fontFamily) } }
        else
            null
        val titleColor = colorResource(id = R.color.top_navigation_bar_title)
        val elevation = 0.dp
        val titleModifier =
            Modifier
                .wrapContentSize()
                .padding(
                    start = dimensionResource(id = R.dimen.composable_top_bar_navigation_title_start_padding)
                )
        // The arguments are positional, so their order must match CenteredTopAppBar's parameters.
        // The bar itself is transparent because the surrounding Column already paints
        // backgroundColor.
        CenteredTopAppBar(
            topBarVisibility,
            title,
            modifier,
            {
                visibleNavIcons.forEach { capability ->
                    capability.ContentView()
                }
            },
            {
                // Trailing entries are filtered only by placement, not by a visible flag, so
                // ContentView is called for every TRAILING capability.
                navigationBarCapabilities.filter {
                    it.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.TRAILING
                }
                    .forEach { capability ->
                        capability.ContentView()
                    }
            },
            Color.Transparent,
            titleColor,
            elevation,
            navigationIconWidth,
            titleHorizontalArrangement,
            titleModifier
        )
        // The divider sits below the bar in the same Column and is drawn only when isDividerEnable
        // is true.
        if (isDividerEnable) {
            Divider()
        }
    }
}

/**
 * This keeps LEADING entries whose visible flag is true. Because of short-circuit evaluation, the
 * cast runs only on LEADING entries, so each of those must be a NavigationBarActionCapability or a
 * ClassCastException is thrown.
 */
fun getVisibleLeadingCapabilities(navigationBarCapabilities: List<NavigationBarCapability>): List<NavigationBarCapability> =
    navigationBarCapabilities.filter {
        it.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.LEADING &&
                (it as NavigationBarActionCapability).visible
    }
