package com.evsarix.android.components

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Represents the elevation values used by a VDS card in different states.
 *
 * This data class encapsulates the elevation properties for a card component
 * across various interactive states.
 */
@Stable
data class VDSCardElevation(
    val defaultElevation: Dp,
    val pressedElevation: Dp,
    val focusedElevation: Dp,
    val hoveredElevation: Dp,
    val disabledElevation: Dp
)
