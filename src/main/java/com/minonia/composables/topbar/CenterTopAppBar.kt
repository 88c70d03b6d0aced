/*
 * Lays out the bar as a fixed-height Box with three overlapping layers: a start-aligned Row for
 * leading content, an optional centered title, and an end-aligned Row for trailing content.
 * Because the layers overlap rather than share space, a long centered title can be drawn under the
 * side content. The title color is passed through LocalContentColor, so title text that takes its
 * color from the content color follows titleColor.
 */
package com.minonia.composables.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Top app bar with the leading actions on the left, the trailing actions on the right and the
 * title between them, centered unless isTextLeftAligned. Nothing is drawn when not visible.
 */
@Composable
fun CenterTopAppBar(
    visible: Boolean,
    title: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    leftContentView: @Composable () -> Unit = {},
    rightContentView: @Composable () -> Unit = {},
    backgroundColor: Color = Color.Transparent,
    titleColor: Color = Color.Black,
    elevation: Dp = 0.dp,
    isTextLeftAligned: Boolean = false,
) {
    if (!visible) {
        return
    }
    Surface(color = backgroundColor, elevation = elevation) {
        // The caller's modifier is applied first, followed by full width and the 56 dp height.
        Box(modifier = modifier.fillMaxWidth().height(56.dp)) {
            Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                leftContentView()
                // A left-aligned title sits directly after the leading content in the same row,
                // and a null title draws nothing.
                if (isTextLeftAligned && title != null) {
                    CompositionLocalProvider(LocalContentColor provides titleColor) { title() }
                }
            }
            // A centered title is centered in the whole bar, not in the space between the two side
            // rows.
            if (!isTextLeftAligned && title != null) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    CompositionLocalProvider(LocalContentColor provides titleColor) { title() }
                }
            }
            Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
                rightContentView()
            }
        }
    }
}
