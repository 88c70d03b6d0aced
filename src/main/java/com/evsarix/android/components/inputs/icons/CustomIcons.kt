/*
 * Draws small input icons straight onto a Compose Canvas using lines, rectangles, circles and one
 * path. Each public composable picks a tint, gives the Canvas a fixed square dp size, and passes
 * the tint to a private DrawScope extension. The tint is the explicit color if one is given;
 * otherwise it is SemanticColors.Element.primary for the surface argument or for the remembered
 * theme's surface. Each draw helper reads only the canvas size, the density and the tint, and no
 * state is shared between icons. Many offsets are absolute dp values tuned to that fixed size.
 */
package com.evsarix.android.components.inputs.icons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.tokens.color.SemanticColors

/**
 * Remove icon - minus line (small variant)
 */
@Composable
fun RemoveIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    // The theme is read on every call, even when both color and surface are passed, because the
    // fallback chain needs it before it can tell whether it is used.
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    // An explicit color wins outright; the surface is only used to look up the semantic primary
    // color.
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // The caller's modifier comes first in the chain, so a size it sets constrains this 16dp size.
    // Within 16dp, the 6dp half-length leaves a 2dp margin on each side.
    Canvas(modifier = modifier.size(16.dp)) { drawRemoveIcon(iconColor) }
}

/**
 * Add icon - plus line (small variant)
 */
@Composable
fun AddIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // Same 16dp box as RemoveIcon, so both symbols line up when placed side by side.
    Canvas(modifier = modifier.size(16.dp)) { drawAddIcon(iconColor) }
}

/**
 * Calendar icon
 */
@Composable
fun CalendarIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // The calendar geometry assumes roughly 18dp; its body is sized to reach the bottom edge of
    // this box.
    Canvas(modifier = modifier.size(18.dp)) { drawCalendarIcon(iconColor) }
}

/**
 * Chevron down icon
 */
@Composable
fun ChevronDownIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // At 20dp the chevron occupies only about 8dp by 4dp in the middle, leaving padding around it.
    Canvas(modifier = modifier.size(20.dp)) { drawChevronDownIcon(iconColor) }
}

/**
 * Draws one horizontal stroke through the centre. At 16dp the centre is 8dp, so the line runs from
 * x=2dp to x=14dp, and the 2dp stroke covers y=7dp to 9dp.
 */
private fun DrawScope.drawRemoveIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val centerY = height / 2
    val iconSize = 6.dp.toPx()
    val strokeWidth = 2.dp.toPx()

    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(centerX - iconSize, centerY),
        end = androidx.compose.ui.geometry.Offset(centerX + iconSize, centerY),
        strokeWidth = strokeWidth
    )
}

/**
 * Draws two equal strokes crossing at the centre. At 16dp both span 2dp to 14dp on their own axis.
 */
private fun DrawScope.drawAddIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val centerY = height / 2
    val iconSize = 6.dp.toPx()
    val strokeWidth = 2.dp.toPx()

    // Horizontal line
    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(centerX - iconSize, centerY),
        end = androidx.compose.ui.geometry.Offset(centerX + iconSize, centerY),
        strokeWidth = strokeWidth
    )

    // Vertical line
    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(centerX, centerY - iconSize),
        end = androidx.compose.ui.geometry.Offset(centerX, centerY + iconSize),
        strokeWidth = strokeWidth
    )
}

/**
 * Credit card icon
 */
@Composable
fun CreditCardIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // The credit card uses the same 18dp box as the calendar, and its offsets assume that size.
    Canvas(modifier = modifier.size(18.dp)) { drawCreditCardIcon(iconColor) }
}

/**
 * Draws an outlined body with a filled 4dp header band across its top. At 18dp with 2dp padding,
 * the header covers y=2dp to 6dp. The body starts at 6dp with height 18-2-4=12dp, so its bottom
 * edge sits at 18dp, the canvas edge.
 */
private fun DrawScope.drawCalendarIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val strokeWidth = 1.5.dp.toPx()
    val padding = 2.dp.toPx()

    // Calendar body
    drawRect(
        color = tint,
        topLeft = androidx.compose.ui.geometry.Offset(padding, padding + 4.dp.toPx()),
        size = androidx.compose.ui.geometry.Size(width - padding * 2, height - padding - 4.dp.toPx()),
        style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth)
    )

    // Calendar header
    drawRect(
        color = tint,
        topLeft = androidx.compose.ui.geometry.Offset(padding, padding),
        size = androidx.compose.ui.geometry.Size(width - padding * 2, 4.dp.toPx())
    )
}

/**
 * Draws a downward V as two strokes that meet at one apex point. At 20dp the centre is 10dp and
 * the chevron size is 4dp, so the arms go from (6,8)dp to (10,12)dp and then to (14,8)dp.
 */
private fun DrawScope.drawChevronDownIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val centerY = height / 2
    val chevronSize = 4.dp.toPx()
    val strokeWidth = 2.dp.toPx()

    // Chevron shape (V pointing down)
    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(centerX - chevronSize, centerY - chevronSize / 2),
        end = androidx.compose.ui.geometry.Offset(centerX, centerY + chevronSize / 2),
        strokeWidth = strokeWidth
    )
    // The second arm starts exactly where the first ends, so the two strokes join at the apex.
    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(centerX, centerY + chevronSize / 2),
        end = androidx.compose.ui.geometry.Offset(centerX + chevronSize, centerY - chevronSize / 2),
        strokeWidth = strokeWidth
    )
}

/**
 * Draws an outlined card with a filled stripe. At 18dp the body starts at y=4dp with height
 * 18-4-2=12dp, ending at 16dp. The 2dp stripe covers y=6dp to 8dp, just under the body's top edge.
 */
private fun DrawScope.drawCreditCardIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val strokeWidth = 1.5.dp.toPx()
    val padding = 2.dp.toPx()

    // Credit card body
    drawRect(
        color = tint,
        topLeft = androidx.compose.ui.geometry.Offset(padding, padding + 2.dp.toPx()),
        size = androidx.compose.ui.geometry.Size(width - padding * 2, height - padding * 2 - 2.dp.toPx()),
        style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth)
    )

    // Card stripe
    drawRect(
        color = tint,
        topLeft = androidx.compose.ui.geometry.Offset(padding, padding + 4.dp.toPx()),
        size = androidx.compose.ui.geometry.Size(width - padding * 2, 2.dp.toPx())
    )
}

/**
 * Security icon (shield outline)
 */
@Composable
fun SecurityIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // The shield's fixed 6dp side offsets and 10dp shoulder fit within this 18dp width and height.
    Canvas(modifier = modifier.size(18.dp)) { drawSecurityIcon(iconColor) }
}

/**
 * Only the x centre and the bottom point follow the canvas size; the other y values are fixed dp.
 */
private fun DrawScope.drawSecurityIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val strokeWidth = 1.5.dp.toPx()

    // At 18dp with a centre of 9dp, the outline visits (9,2), (3,4), (3,10), (9,16), (15,10) and
    // (15,4), all in dp.
    val path = androidx.compose.ui.graphics.Path().apply {
        moveTo(centerX, 2.dp.toPx())
        lineTo(centerX - 6.dp.toPx(), 4.dp.toPx())
        lineTo(centerX - 6.dp.toPx(), 10.dp.toPx())
        lineTo(centerX, height - 2.dp.toPx())
        lineTo(centerX + 6.dp.toPx(), 10.dp.toPx())
        lineTo(centerX + 6.dp.toPx(), 4.dp.toPx())
        // close() joins the last point back to the top point, so the stroke has no gap there.
        close()
    }
    drawPath(path, color = tint, style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth))
}

/**
 * Visibility icon (eye)
 */
@Composable
fun VisibilityIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    // The eye icons use 20dp, which gives a 5dp ring radius through minDimension / 4.
    Canvas(modifier = modifier.size(20.dp)) { drawVisibilityIcon(iconColor) }
}

/**
 * Draws a stroked ring with a filled pupil of half its radius. At 20dp that is a 5dp ring with a
 * 2.5dp pupil.
 */
private fun DrawScope.drawVisibilityIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val centerY = height / 2
    // Using minDimension keeps the ring inside the canvas even when the canvas is not square.
    val radius = size.minDimension / 4

    // Outer circle (eye outline)
    drawCircle(
        color = tint,
        radius = radius,
        center = androidx.compose.ui.geometry.Offset(centerX, centerY),
        style = androidx.compose.ui.graphics.drawscope.Stroke(width = 2.dp.toPx())
    )

    // Inner circle (pupil)
    drawCircle(
        color = tint,
        radius = radius / 2,
        center = androidx.compose.ui.geometry.Offset(centerX, centerY)
    )
}

/**
 * Visibility off icon (eye with slash)
 */
@Composable
fun VisibilityOffIcon(
    modifier: Modifier = Modifier,
    color: Color? = null,
    surface: VDSSurface? = null
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val resolvedSurface = surface ?: theme.surface
    val iconColor = color ?: SemanticColors.Element.primary(resolvedSurface)

    Canvas(modifier = modifier.size(20.dp)) { drawVisibilityOffIcon(iconColor) }
}

/**
 * Draws the same ring as drawVisibilityIcon but without the pupil, and adds a diagonal slash. The
 * slash goes from the top-left corner to the bottom-right corner of the whole canvas, so its
 * length follows the canvas size rather than the ring.
 */
private fun DrawScope.drawVisibilityOffIcon(tint: Color) {
    val width = size.width
    val height = size.height
    val centerX = width / 2
    val centerY = height / 2
    val radius = size.minDimension / 4

    // Outer circle (eye outline)
    drawCircle(
        color = tint,
        radius = radius,
        center = androidx.compose.ui.geometry.Offset(centerX, centerY),
        style = androidx.compose.ui.graphics.drawscope.Stroke(width = 2.dp.toPx())
    )

    // Slash line
    drawLine(
        color = tint,
        start = androidx.compose.ui.geometry.Offset(0f, 0f),
        end = androidx.compose.ui.geometry.Offset(width, height),
        strokeWidth = 2.dp.toPx()
    )
}
