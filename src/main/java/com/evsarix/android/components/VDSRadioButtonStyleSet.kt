/*
 * Holds four Compose colors as one comparable, copyable value, with borderSelected kept apart from
 * border.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

data class VDSRadioButtonStyleSet(
    val background: Color,
    val border: Color,
    val borderSelected: Color,
    val indicator: Color
)
