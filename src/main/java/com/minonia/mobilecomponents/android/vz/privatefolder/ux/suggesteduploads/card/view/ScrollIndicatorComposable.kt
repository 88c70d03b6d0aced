package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default [ScrollIndicatorColors]: the track is drawn with the hover track brush; the thumb uses the
 * indicator brush while a scroll is in progress and the track brush (by default the same colour)
 * otherwise.
 */
@Immutable
internal class DefaultScrollIndicatorColors(
    private val indicatorColor: Brush,
    private val trackColor: Brush,
    private val hoverIndicatorColor: Brush,
    private val hoverTrackColor: Brush,
) : ScrollIndicatorColors {
    override fun backgroundBrush(isScrollInProgress: Boolean): Brush = hoverTrackColor

    override fun thumbBrush(isScrollInProgress: Boolean): Brush =
        if (isScrollInProgress) indicatorColor else trackColor
}

/**
 * Horizontal indicator for a lazy row: a rounded track whose thumb is as wide as the share of items
 * in view and sits at the share of items scrolled past. With nothing laid out only the track shows.
 */
@Composable
fun ScrollIndicator(
    state: LazyListState,
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    colors: ScrollIndicatorColors = ScrollIndicatorDefaults.colors(),
) {
    val fractions by remember(state) {
        derivedStateOf {
            val total = state.layoutInfo.totalItemsCount
            val visible = state.layoutInfo.visibleItemsInfo.size
            if (total == 0) {
                0f to 0f
            } else {
                val width = (visible.toFloat() / total).coerceIn(0f, 1f)
                val start = (state.firstVisibleItemIndex.toFloat() / total).coerceIn(0f, 1f - width)
                start to width
            }
        }
    }
    val shape = RoundedCornerShape(height / 2)
    BoxWithConstraints(
        modifier = modifier
            .height(height)
            .clip(shape)
            .background(colors.backgroundBrush(state.isScrollInProgress)),
    ) {
        val (start, width) = fractions
        if (width > 0f) {
            Box(
                modifier = Modifier
                    .offset(x = maxWidth * start)
                    .width(maxWidth * width)
                    .fillMaxHeight()
                    .clip(shape)
                    .background(colors.thumbBrush(state.isScrollInProgress)),
            )
        } else {
            Box(modifier = Modifier.fillMaxWidth())
        }
    }
}
