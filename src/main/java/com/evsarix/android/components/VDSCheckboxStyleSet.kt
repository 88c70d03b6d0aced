/*
 * Bundles checkbox colors with size and focus-ring defaults given in dp.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class VDSCheckboxStyleSet(
    val background: Color,
    val backgroundSelected: Color,
    val border: Color,
    val borderSelected: Color,
    val checkmark: Color,
    var borderRadius: Dp = 2.dp,
    var borderWidth: Dp = 1.dp,
    var focusRingSize: Dp = 22.dp,
    var focusRingColor: Color = Color.Transparent,
    var focusRingWidth: Dp = 2.dp,
    var size: Dp = 20.dp,
    var checkmarkSize: Dp = 16.dp,
    var checkboxSize: Dp = 20.dp
)
