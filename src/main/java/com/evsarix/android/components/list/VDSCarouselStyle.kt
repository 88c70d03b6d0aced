/*
 * Pairs an indicator color with a track color, and data-class equality compares both.
 */
package com.evsarix.android.components.list

import androidx.compose.ui.graphics.Color

data class VDSCarouselStyle(
    val indicatorColor: Color,
    val trackColor: Color
)
