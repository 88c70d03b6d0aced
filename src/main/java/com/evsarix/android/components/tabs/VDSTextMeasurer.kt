package com.evsarix.android.components.tabs

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import com.evsarix.android.tokens.typography.TypographyTokens

/**
 * Text measurer for tab labels.
 * Maps VDS text styles to Compose [TextStyle] to measure strings correctly.
 */
object VDSTextMeasurer {

    /**
     * The when must cover every tab size, so adding a size value stops this from compiling until
     * it gets a style.
     */
    private fun getTextStyleForTabSize(size: VDSTabSize): TextStyle {
        return when (size) {
            VDSTabSize.Large -> TextStyle(
                fontSize = TypographyTokens.FontSize.Title.Mobile.md,
                fontWeight = FontWeight.Bold,
                fontFamily = TypographyTokens.fontFamilyPrimary,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.md
            )
            VDSTabSize.Medium -> TextStyle(
                fontSize = TypographyTokens.FontSize.Title.Mobile.sm,
                fontWeight = FontWeight.Bold,
                fontFamily = TypographyTokens.fontFamilyPrimary,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.sm
            )
        }
    }

    /**
     * Measures the dimensions of a string for a given size and constraints.
     *
     * @param text The text string to measure.
     * @param size The [VDSTabSize] variant.
     * @param constraints The Compose layout constraints.
     * @param textMeasurer Compose text measurer instance.
     * @return The measured size ([IntSize]).
     */
    fun measureVDSText(
        text: String,
        size: VDSTabSize,
        constraints: Constraints,
        textMeasurer: TextMeasurer
    ): IntSize {
        // Measuring with the same style the tab draws with keeps the measured width in step with
        // the rendered label.
        val style = getTextStyleForTabSize(size)
        // maxLines = 1 keeps a long label on a single line, so the returned height is one line of
        // the chosen style.
        val result: TextLayoutResult = textMeasurer.measure(
            text = text,
            style = style,
            constraints = constraints,
            maxLines = 1
        )
        // The size is the laid-out box under the given constraints, so text wider than the maximum
        // width is reported at that width rather than at its natural width.
        return result.size
    }
}
