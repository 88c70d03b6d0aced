package com.evsarix.android.components.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * VDS List Item styling data object.
 *
 * Defines all visual properties for list item rendering.
 */
data class VDSListItemStyles(
    // Colors
    val background: Color,
    val pressedBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val iconColor: Color,
    val iconDisabled: Color,
    val dividerColor: Color,
    val focusRingColor: Color,

    // Shape
    var borderRadius: Dp = Dp(0f),

    // Border (for focus state)
    var focusBorderWidth: Dp = Dp(2f)
)
