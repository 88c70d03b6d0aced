/*
 * Holds four Compose colors as one value compared field by field, with backgroundSelected kept
 * apart from background.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

data class VDSToggleStyleSet(
    val background: Color,
    val backgroundSelected: Color,
    val thumb: Color,
    val border: Color
)
