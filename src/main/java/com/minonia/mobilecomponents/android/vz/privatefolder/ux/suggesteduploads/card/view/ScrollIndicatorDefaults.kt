/*
 * Provides the default colors for a scroll indicator. The colors function wraps each plain Color
 * in a SolidColor brush and hands the four brushes to DefaultScrollIndicatorColors.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

public object ScrollIndicatorDefaults {

    /**
     * Each track color defaults to its matching indicator color. Passing only indicatorColor
     * therefore gives a track in that same color, and the hover pair works the same way from
     * hoverIndicatorColor.
     */
    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    public fun colors(
        indicatorColor: Color = Color(0xFF6F7171),
        trackColor: Color = indicatorColor,
        hoverIndicatorColor: Color = Color(0xFFD8DADA),
        hoverTrackColor: Color = hoverIndicatorColor,
    ): ScrollIndicatorColors = DefaultScrollIndicatorColors(
        indicatorColor = SolidColor(indicatorColor),
        trackColor = SolidColor(trackColor),
        hoverIndicatorColor = SolidColor(hoverIndicatorColor),
        hoverTrackColor = SolidColor(hoverTrackColor),
    )
}
