package com.evsarix.android.components.list

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSTheme

import kotlinx.coroutines.delay

/**
 * VDSCarousel
 *
 * A carousel that displays a sequence of items horizontally with a minimal scroll indicator that
 * shows the position of the current card. The indicator uses design tokens and is drawn using
 * Canvas.
 *
 * @param items List of Composable content shown as carousel items.
 * @param modifier Modifier applied to the carousel container.
 * @param indicatorPosition Whether to render the scroll indicator above or below the items.
 * @param bounceOnFirstLoad When true, on first load the carousel briefly bounces sideways and
 *        back if it has more than one item.
 * @param listModifier Modifier applied to the LazyRow holding the items.
 */
@Composable
fun VDSCarousel(
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    indicatorPosition: IndicatorPosition = IndicatorPosition.Below,
    bounceOnFirstLoad: Boolean = false,
    listModifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // State to track current card index
    var currentIndex by remember { mutableIntStateOf(0) }
    var hasBounced by remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // Indicator colors from theme tokens
    val style = VDSCore.rememberVDSTheme().carouselStyle()

    LaunchedEffect(bounceOnFirstLoad) {
        // The flag is set before the first suspension so a relaunch of this effect during the
        // delay does not bounce a second time; it lives in remember, so a new composition of the
        // carousel can bounce again.
        if (bounceOnFirstLoad && !hasBounced && items.size > 1) {
            hasBounced = true

            // Wait before bouncing
            delay(800)

            // Small bounce distance
            val bounceDp = 30.dp
            // Converted with the density captured at composition, since animateScrollBy works in
            // pixels.
            val bouncePx = with(density) { bounceDp.toPx() }

            // Bounce right
            listState.animateScrollBy(bouncePx)
            // A short pause between the two scrolls keeps them visible as separate moves rather
            // than one cancelled gesture.
            delay(50)

            // Bounce back to rest position
            listState.animateScrollBy(-bouncePx)
        }
    }

    // Track current visible item
    LaunchedEffect(listState) {
        // Only the first visible index is tracked, so currentIndex changes when an item fully
        // leaves the left edge, not when the next one comes into view.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index ->
                currentIndex = index
            }
    }

    // Scroll indicator with track + current segment
    val indicator = @Composable {
        // Below the items the indicator needs only top spacing; above them it needs spacing on
        // both sides to separate it from the list.
        val indicatorModifier = if (indicatorPosition == IndicatorPosition.Below) {
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        } else {
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        }

        Box(
            modifier = indicatorModifier,
            contentAlignment = Alignment.Center
        ) {
            HorizontalScrollIndicator(
                state = listState,
                itemCount = items.size,
                indicatorColor = style.indicatorColor,
                trackColor = style.trackColor,
                width = 64.dp,
                height = 6.dp
            )
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same indicator lambda is placed on one side only, so it is composed at most once.
        if (indicatorPosition == IndicatorPosition.Above)
            indicator()

        // Carousel content with horizontal content padding
        LazyRow(
            modifier = listModifier
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(items.size) { index ->
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each item is wrapped in a top-start Box so items of different heights
                        // line up along the top of the row.
                        items[index]()
                    }
                }
            }
        )

        if (indicatorPosition == IndicatorPosition.Below)
            indicator()
    }

    /**
     * Token-driven style values for indicator colors.
     */
    @Immutable
    data class VDSCarouselStyle(val indicatorColor: Color, val trackColor: Color)

    // This version takes the theme as an argument and picks different tokens from the VDSTheme
    // extension below, which is the one the carousel calls.
    fun carouselStyle(theme: VDSTheme) = VDSCarouselStyle(
        indicatorColor = theme.colors.elementPrimary,
        trackColor = theme.colors.backgroundSecondary
    )
}


/**
 * Tokens used by the carousel through rememberVDSTheme; changing them changes every carousel's
 * indicator.
 */
fun VDSTheme.carouselStyle(): VDSCarouselStyle {
    return VDSCarouselStyle(
        indicatorColor = colors.elementSecondary,
        trackColor = colors.interactiveHover
    )
}

/**
 * Minimal horizontal scroll indicator drawn with Canvas using theme tokens and normalized fraction.
 */
@Composable
private fun HorizontalScrollIndicator(
    state: LazyListState,
    itemCount: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color = VDSCore.rememberVDSTheme().colors.elementSecondary,
    trackColor: Color = VDSCore.rememberVDSTheme().colors.interactiveHover,
    width: Dp = 40.dp,
    height: Dp = 4.dp
) {
    // Derived state recomputes the fraction on each scroll read but only redraws when the value
    // itself changes.
    val fraction by remember { derivedStateOf { scrollFraction(state, itemCount) } }
    Canvas(modifier = modifier.height(height).width(width)) {
        val trackWidth = size.width
        val trackHeight = size.height
        // One segment per item, so 4 items on a 64 dp track gives a 16 dp segment; coercing to at
        // least 1 keeps an empty list from dividing by zero and makes the segment fill the track.
        val segmentWidth = trackWidth / (itemCount.toFloat().coerceAtLeast(1f))
        // The segment travels over the track width minus its own width, so at fraction 1 its right
        // edge meets the track end; clamping keeps overscroll from pushing it outside.
        val startX = fraction.coerceIn(0f, 1f) * (trackWidth - segmentWidth)

        // Track background
        drawRoundRect(
            color = indicatorColor,
            topLeft = Offset.Zero,
            size = Size(trackWidth, trackHeight),
            cornerRadius = CornerRadius(trackHeight / 2f)
        )

        // Current segment
        drawRoundRect(
            color = trackColor,
            topLeft = Offset(startX, 0f),
            size = Size(segmentWidth, trackHeight),
            cornerRadius = CornerRadius(trackHeight / 2f)
        )
    }
}

private fun scrollFraction(state: LazyListState, itemCount: Int): Float {
    val visibleItems = state.layoutInfo.visibleItemsInfo
    // Before the first layout no items are measured, so the indicator starts at the left.
    if (visibleItems.isEmpty()) return 0f
    val firstVisible = visibleItems.first()
    val index = state.firstVisibleItemIndex
    val offset = state.firstVisibleItemScrollOffset
    // Fraction of the first visible item already scrolled past, e.g. 120 px offset on a 300 px
    // item gives 0.4, so the indicator moves smoothly between items.
    val itemFraction = offset.toFloat() / firstVisible.size.toFloat()
    val raw = index.toFloat() + itemFraction
    // Dividing by the last index maps the first item to 0 and the last to 1; e.g. index 2 plus 0.4
    // over 4 items gives 2.4 / 3 = 0.8. The floor of 1 avoids dividing by zero with one item or
    // none.
    val maxIndex = (itemCount - 1).coerceAtLeast(1)
    return raw / maxIndex
}

@Composable
internal fun SampleCarouselItem(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            )
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
fun VDSCarouselPreview() {
    VDSTheme {}
}
