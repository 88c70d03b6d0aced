/*
 * Draws a Material TopAppBar in three slots: a fixed-width box for the navigation icon, a weighted
 * row for the title and a content-sized row for the actions. The title row takes whatever width is
 * left, and titleHorizontalArrangement places the title within that remainder.
 */
package com.minonia.verizon.lockedfolder.view.navigation.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Top app bar whose title stays centred between the navigation icon area and the actions. The
 * navigation icon area keeps [navigationIconWidth] so the title does not shift when icons come and
 * go; nothing is drawn while [visible] is false.
 */
@Composable
fun CenteredTopAppBar(
    visible: Boolean,
    title: (@Composable () -> Unit)?,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    navigationIconWidth: Dp,
    titleHorizontalArrangement: Arrangement.Horizontal,
    titleModifier: Modifier,
) {
    // Returning before TopAppBar means the bar takes no space at all while hidden.
    if (!visible) return
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        // Descendants read LocalContentColor, so icons and text that use the default color pick up
        // contentColor.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Box(
                modifier = Modifier.width(navigationIconWidth).fillMaxHeight(),
                contentAlignment = Alignment.CenterStart,
            ) {
                navigationIcon()
            }
            // weight(1f) lets the title row take the width left after the icon box and the actions
            // row are measured.
            Row(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                horizontalArrangement = titleHorizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null title leaves the row empty but still present, so the actions stay at the
                // end.
                if (title != null) {
                    Box(modifier = titleModifier) { title() }
                }
            }
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        }
    }
}
