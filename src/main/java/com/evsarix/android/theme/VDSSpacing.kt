/*
 * Holds eleven Dp spacing steps as one value.
 */
package com.evsarix.android.theme

import androidx.compose.ui.unit.Dp

/**
 * Steps run from 1X to 24X but skip 7X and 9X–11X, and each must be passed in.
 */
data class VDSSpacing(
    val space1X: Dp,
    val space2X: Dp,
    val space3X: Dp,
    val space4X: Dp,
    val space5X: Dp,
    val space6X: Dp,
    val space8X: Dp,
    val space12X: Dp,
    val space16X: Dp,
    val space20X: Dp,
    val space24X: Dp,
)
