/*
 * Bundles the Dp measurements for buttons, icons, corner radii, borders and focus rings into one
 * value.
 */
package com.evsarix.android.theme

import androidx.compose.ui.unit.Dp

/**
 * As a data class, copy() can override single sizes.
 */
data class VDSSizes(
    val buttonSmall: Dp,
    val buttonLarge: Dp,

    val iconSmall: Dp,
    val iconMedium: Dp,
    val iconLarge: Dp,

    val borderRadiusTiny: Dp,
    val borderRadiusSmall: Dp,
    val borderRadiusMedium: Dp,
    val borderRadiusLarge: Dp,
    val borderRadiusButton: Dp,

    val borderWidth: Dp,
    val focusRingWidth: Dp,
    val focusRingOffset: Dp,
)
