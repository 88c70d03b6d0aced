/*
 * Draws a top navigation bar. TopNavigationBarView paints a column in a resource background color,
 * places CenterTopAppBar inside it and can add a divider below. It sends each capability to the
 * leading or trailing slot of the bar by its placement. When the title is not blank, TextTitle
 * draws it. It shows either one styled line or, in multi-line mode, the pieces from
 * topBarTitleSeparator stacked in a column. The title text asks for focus once, when it first
 * enters composition.
 */
package com.minonia.composables.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.style.TopBarTitleTextStyle
import com.minonia.mobilecomponents.android.common.ux.topbar.topBarTitleSeparator
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource

@Composable
fun TextTitle(
    topBarTitle: String,
    isTextLeftAligned: Boolean,
    topBarTitleMultiLine: Boolean,
    titleTextStyle: TextStyle,
    titleSubTextStyle: TextStyle,
) {
    // remember keeps one FocusRequester across recompositions, and the Unit key makes the effect
    // run only once, on first composition, so focus is not requested again on every recomposition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // For left alignment, fillMaxWidth followed by wrapContentWidth(Start) keeps the text at its
    // natural width pinned to the start edge, then padding moves it right by iconWidth. Otherwise
    // a bare Modifier leaves placement to the app bar.
    val modifier = if (isTextLeftAligned) Modifier.fillMaxWidth().wrapContentWidth(
        Alignment.Start
    ).padding(
        start = iconWidth
    ) else Modifier
    if (topBarTitleMultiLine) {
        val splitTopAppBarTitle = topBarTitle.topBarTitleSeparator()
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // A single piece means there is nothing to split, so the original title is shown as
            // one ellipsized line in the main style.
            if (splitTopAppBarTitle.size == 1) {
                Text(
                    text = topBarTitle,
                    modifier = modifier.focusRequester(focusRequester).focusable(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleTextStyle
                )

            } else {
                // Each piece gets its own single-line Text. For two pieces, index 0 uses
                // titleTextStyle and index 1 uses titleSubTextStyle.
                splitTopAppBarTitle.forEachIndexed { index, s ->
                    Text(
                        text = s,
                        modifier = modifier.focusRequester(focusRequester).focusable(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (index == 0) titleTextStyle else titleSubTextStyle
                    )
                }
            }

        }

    } else {
        // Only this single-line path replaces the given style's color, font size and font style
        // with resource values and keeps its other attributes. The multi-line path uses the styles
        // exactly as passed.
        Text(
            text = topBarTitle,
            modifier = modifier.focusRequester(focusRequester).focusable(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleTextStyle.merge(
                color = colorResource(id = R.color.top_navigation_bar_title),
                fontSize = fontDimensionResource(R.dimen.title_text_font_size),
                fontStyle = FontStyle.Normal,
            )
        )
    }
}

/**
 * backgroundColor is a color resource id resolved through colorResource, not a color value.
 */
@Composable
fun TopNavigationBarView(
    topBarVisibility: Boolean,
    topBarTitle: String = "",
    navigationBarCapabilities: List<NavigationBarCapability>,
    isDividerEnable: Boolean = false,
    backgroundColor: Int,
    isTextLeftAligned: Boolean = false,
    topBarTitleMultiLine: Boolean = false,
    titleTextStyle: TextStyle = TopBarTitleTextStyle,
    titleSubTextStyle: TextStyle = TopBarTitleTextStyle
) {
    Column(
        modifier = Modifier.background(colorResource(backgroundColor)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // The title lambda is null for a blank title such as "   ", so TextTitle never runs and no
        // focus is requested. The bar is transparent with zero elevation, so the surrounding
        // Column's background is the color that shows.
        CenterTopAppBar(
            topBarVisibility,
            title = if (topBarTitle.isNotBlank()) {
                {
                    TextTitle(
                        topBarTitle,
                        isTextLeftAligned,
                        topBarTitleMultiLine,
                        titleTextStyle,
                        titleSubTextStyle
                    )
                }
            } else null,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.standard_10dp)
            ),
            leftContentView = {
                navigationBarCapabilities.filter { navigationBarCapability ->
                    navigationBarCapability.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.LEADING
                }.forEach {
                    // Capabilities with a placement other than LEADING or TRAILING appear in
                    // neither slot. Within a slot they keep the order of the list.
                    it.ContentView()
                }
            }, rightContentView = {
                navigationBarCapabilities.filter { it.toolBarActionModel.navigationBarPlacement == NavigationBarPlacement.TRAILING }
                    .forEach {
                        it.ContentView()
                    }
            },
            backgroundColor = Color.Transparent,
            titleColor = colorResource(R.color.top_navigation_bar_title),
            elevation = 0.dp,
            isTextLeftAligned
        )
        // The divider sits under the app bar inside the same colored column.
        if (isDividerEnable) {
            Divider();
        }
    }
}
