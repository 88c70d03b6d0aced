package com.evsarix.android.components

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a VDS card in different states.
 *
 * This data class encapsulates the color properties for a card component
 * in its enabled and disabled states.
 */
@Stable
data class VDSCardColors(
    var containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)
