package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.evsarix.android.foundation.interactive.VDSInteractive

/**
 * Measures the tab title in the style the tab button draws it with (bold large body for Medium,
 * bold small heading for Large, at most two lines) and hands that width to [content], so the
 * selection indicator is as wide as the title text. The content is laid out with the incoming
 * constraints and placed at the origin.
 */
@Composable
internal fun VDSTabLayoutMeasurer(
    title: String,
    size: VDSTabSize,
    indicatorPosition: VDSTabIndicatorPosition,
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (indicatorWidth: Dp) -> Unit,
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val textStyle = when (size) {
        VDSTabSize.Medium -> theme.typography.bodyLarge
        VDSTabSize.Large -> theme.typography.headingSmall
    }.copy(fontWeight = FontWeight.Bold)
    val textMeasurer = rememberTextMeasurer()

    SubcomposeLayout(modifier) { constraints ->
        val textWidth = textMeasurer.measure(
            text = title,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            constraints = Constraints(maxWidth = constraints.maxWidth),
        ).size.width
        val indicatorWidth = textWidth.toDp()
        val placeables = subcompose(Unit) { content(indicatorWidth) }
            .map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
