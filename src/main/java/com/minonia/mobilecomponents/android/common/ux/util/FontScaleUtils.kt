package com.minonia.mobilecomponents.android.common.ux.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Limits the font scaling by user preference
 * @param maxScaledFontSize the highest font scale that is applied unchanged
 * @param baseFontSize the unscaled size of the font
 * @return the resulting font size. If the font is within the max scaling percentage, the result will equal the input.
 * Otherwise an inverted scaling factor will be applied.
 */
fun fontScaleCorrection(
    fontScale: Float,
    maxScaledFontSize: Float,
    baseFontSize: TextUnit
): TextUnit {
    // Above the cap the size shrinks so the on-screen size stays at the capped scale, e.g. 14sp at
    // scale 2.0 with cap 1.5 gives 10sp. toInt truncates the result to a whole sp.
    return if (fontScale > maxScaledFontSize) {
        (baseFontSize.value * maxScaledFontSize / fontScale).toInt().sp
    } else {
        // At or below the cap the base size is returned unchanged and the system applies the
        // user's scale.
        baseFontSize
    }
}
