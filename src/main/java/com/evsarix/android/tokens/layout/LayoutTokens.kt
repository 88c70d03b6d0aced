/*
 * Holds fixed dp constants for spacing, corner radii, border widths, component sizes and
 * elevation. They are grouped in nested objects, so callers write paths such as
 * LayoutTokens.Space.space4X, and nothing is computed at runtime.
 */
package com.evsarix.android.tokens.layout

import androidx.compose.ui.unit.dp

/**
 * Layout tokens for Android.
 */
object LayoutTokens {

    /**
     * Each spaceNX equals N times 4dp, so space12X is 12 × 4 = 48dp; the scale skips some
     * multiples, such as 11X and 13X.
     */
    object Space {
        val space1X = 4.dp
        val space2X = 8.dp
        val space3X = 12.dp
        val space4X = 16.dp
        val space5X = 20.dp
        val space6X = 24.dp
        val space7X = 28.dp
        val space8X = 32.dp
        val space9X = 36.dp
        val space10X = 40.dp
        val space12X = 48.dp
        val space16X = 64.dp
        val space20X = 80.dp
        val space24X = 96.dp
    }

    object BorderRadius {
        val none = 0.dp
        val tiny = 2.dp
        val small = 4.dp
        val medium = 8.dp
        val large = 12.dp
        val xLarge = 16.dp
        val xxLarge = 24.dp
        /**
         * This is a fixed 50dp, not a percentage, so it fully rounds only elements at most 100dp
         * across.
         */
        val circle = 50.dp
        
        /**
         * Each radius is half the matching Size.Button height (32 → 16, 44 → 22), which gives
         * pill-shaped ends.
         */
        object Button {
            val small = 16.dp
            val large = 22.dp
        }
    }

    object BorderWidth {
        val none = 0.dp
        val veryThin = 0.5.dp
        val thin = 1.dp
        val medium = 2.dp
        val thick = 4.dp
    }

    object Size {
        object Icon {
            val xSmall = 12.dp
            val small = 16.dp
            val medium = 20.dp
            val large = 24.dp
            val xLarge = 32.dp
            val xxLarge = 48.dp
        }

        object Button {
            val small = 32.dp
            val large = 44.dp
        }

        object Avatar {
            val small = 24.dp
            val medium = 32.dp
            val large = 48.dp
            val xLarge = 64.dp
        }
        
        object Badge {
            val small = 16.dp
            val medium = 20.dp
            val large = 24.dp
        }
    }

    object Elevation {
        val level0 = 0.dp
        val level1 = 1.dp
        val level2 = 3.dp
        val level3 = 6.dp
        val level4 = 8.dp
        val level5 = 12.dp
    }
}
