/*
 * Bundles one button look: fixed background, text and border colors, plus mutable shape,
 * focus-ring, padding and minimum-size settings whose defaults give a 1 dp border, 2 dp when
 * focused.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class VDSButtonStyles(
    val background: Color,
    val text: Color,
    val border: Color,
    var borderRadius: Dp = 24.dp,
    var borderWidth: Dp = 1.dp,
    var focusBorderWidth: Dp = 2.dp,
    var focusRingColor: Color = Color.Transparent,
    var padding: PaddingValues = PaddingValues(0.dp),
    var minWidth: Dp = 0.dp,
    var minHeight: Dp = 0.dp
)
