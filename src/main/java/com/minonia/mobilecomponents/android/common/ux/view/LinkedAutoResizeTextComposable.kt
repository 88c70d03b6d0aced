package com.minonia.mobilecomponents.android.common.ux.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.style.AutoResizeFontsScaleDownFactor

/**
 * Composable version of autoresize text
 * used when we have a TextStyle
 * from outside and need to know the font size
 * also when the Text go outside the max lines
 * it will auto resize again till fits in our box
 */
@Composable
fun LinkedAutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    maxFontSize: TextUnit = 50.sp,
    onTextResized: (TextStyle) -> Unit = {}
) {
    // BoxWithConstraints supplies the measured bounds that shouldShrink checks against, so sizing
    // always follows the space the modifier leaves.
    BoxWithConstraints(modifier) {
        // copy of given style
        var textStyle = style
        // The font scale from system settings enlarges the rendered size, so the maxFontSize cap
        // is compared against fontSize times fontScale rather than the raw style size.
        val density = LocalDensity.current

        // Keeps reducing font size by a factor until the scaled font size is within
        // maxFontSize and the text fits within the container.
        while (textStyle.fontSize * density.fontScale > maxFontSize ||
            shouldShrink(text, textStyle, maxLines)
        ) {
            // Scale down the font size
            textStyle = textStyle.copy(
                fontSize = textStyle.fontSize * AutoResizeFontsScaleDownFactor
            )

            // Adjust the line height proportionally if it is defined
            if (textStyle.lineHeight != TextUnit.Unspecified) {
                // Line height shrinks by the same factor as the font, so the spacing between lines
                // keeps its ratio; an unspecified height is left for the font to derive.
                textStyle = textStyle.copy(
                    lineHeight = textStyle.lineHeight * AutoResizeFontsScaleDownFactor
                )
            }
        }
        // The callback receives the final style on every recomposition, not only when the size
        // changed.
        onTextResized(textStyle) // Invoke callback to notify the new style

        // rendering using the resized texts
        Text(
            text = text,
            color = color,
            fontFamily = fontFamily,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            style = textStyle
        )
    }
}
