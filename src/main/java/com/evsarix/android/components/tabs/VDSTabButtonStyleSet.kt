package com.evsarix.android.components.tabs

import androidx.compose.ui.graphics.Color

/**
 * Defines the complete VDS style contract for one tab button state.
 *
 * [textColor]: Text color of the tab button.
 * [backgroundColor]: Full button fill.
 * [indicatorColor]: Indicator stroke color.
 */
internal data class VDSTabButtonStyleSet(
    val textColor: Color,
    val backgroundColor: Color,
    val indicatorColor: Color,
)
