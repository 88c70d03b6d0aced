/*
 * Fits text to the width of its container by measuring it at trial font sizes. AutoResizeText
 * merges the given style and keeps multiplying its font size by AutoResizeFontsScaleDownFactor
 * while the scaled size is above maxFontSize or the text overflows maxLines, then draws it.
 * findMaxFontSize steps the size in one direction from a starting value until the overflow result
 * flips. shouldShrink does the measuring for both, so each needs the width that BoxWithConstraints
 * supplies.
 */
package com.minonia.mobilecomponents.android.common.ux.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.style.AutoResizeFontsScaleDownFactor
import com.minonia.mobilecomponents.android.common.ux.style.AutoResizeFontsScaleUpFactor
import kotlin.math.ceil

@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    maxFontSize: TextUnit = 50.sp,
    softWrap: Boolean = true
) {
    BoxWithConstraints(modifier) {

        // Values passed explicitly override the matching ones in style, while an Unspecified
        // fontSize or lineHeight keeps the value from style.
        var combinedTextStyle =
            style.merge(
                TextStyle(
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    lineHeight = lineHeight
                )
            )

        // fontScale makes the cap apply to the size the user sees, so 40.sp at fontScale 1.5
        // counts as 60 and is above the default cap of 50.sp.
        val density = LocalDensity.current

        // Scale the text down until its scaled size fits maxFontSize and it no longer exceeds maxLines
        while (combinedTextStyle.fontSize * density.fontScale > maxFontSize ||
            shouldShrink(text, combinedTextStyle, maxLines)
        ) {
            combinedTextStyle = combinedTextStyle.copy(
                fontSize = combinedTextStyle.fontSize * AutoResizeFontsScaleDownFactor
            )
            // The line height is scaled with the font size so their ratio holds, and a line height
            // left Unspecified stays Unspecified.
            if (combinedTextStyle.lineHeight != TextUnit.Unspecified) {
                combinedTextStyle = combinedTextStyle.copy(
                    lineHeight = combinedTextStyle.lineHeight * AutoResizeFontsScaleDownFactor
                )
            }
        }

        // Only the merged style carries the fitted size, and the other arguments are passed to
        // Text unchanged.
        Text(text,
            color = color,
            fontFamily = fontFamily,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = combinedTextStyle
        )
    }
}

@Composable
fun findMaxFontSize(
    text: String,
    fontSize: TextUnit,
    textStyle: TextStyle,
    maxLines: Int,
    modifier: Modifier
): TextUnit {

    // The fontSize argument replaces any font size already in textStyle.
    var combinedTextStyle = textStyle.copy(fontSize = fontSize)

    var needToReduce = false
    BoxWithConstraints(modifier) {
        // The starting size decides the direction: shrink if it overflows, grow if it fits.
        needToReduce = shouldShrink(text, combinedTextStyle, maxLines)
        // Step the font size in one direction until the overflow state flips
        do {
            val multiplier =
                if (needToReduce) AutoResizeFontsScaleDownFactor else AutoResizeFontsScaleUpFactor

            combinedTextStyle = combinedTextStyle.copy(
                fontSize = combinedTextStyle.fontSize * multiplier
            )
        } while (needToReduce == shouldShrink(text, combinedTextStyle, maxLines))
    }

    // When shrinking, the first size that fits is returned. When growing, the last size
    // overflowed, so it is scaled back down by one factor.
    return when (needToReduce) {
        true -> combinedTextStyle.fontSize
        else -> combinedTextStyle.fontSize * AutoResizeFontsScaleDownFactor
    }
}

@Composable
fun BoxWithConstraintsScope.shouldShrink(
    text: String,
    combinedTextStyle: TextStyle,
    maxLines: Int
): Boolean {
    val density = LocalDensity.current
    // The width is rounded up to whole pixels, so 100.dp at density 2.625 gives 262.5 px and
    // becomes 263. The layout uses no spans or placeholders and no ellipsis.
    val textLayout = Paragraph(
        text = text,
        style = combinedTextStyle,
        constraints = Constraints(maxWidth = ceil(with(density) { this@shouldShrink.maxWidth.toPx() }).toInt()),
        density = density,
        fontFamilyResolver = LocalFontFamilyResolver.current,
        spanStyles = listOf(),
        placeholders = listOf(),
        maxLines = maxLines,
        ellipsis = false
    )

    // This is true only when the text needs more than maxLines lines at this width and style.
    return textLayout.didExceedMaxLines
}
