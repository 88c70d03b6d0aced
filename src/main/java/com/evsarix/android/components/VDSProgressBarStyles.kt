package com.evsarix.android.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Immutable style bundle for a single [VDSProgressBar] variant.
 */
data class VDSProgressBarStyles(
    val trackColor: Color,
    val progressColor: Color,
    val backgroundColor: Color,
    val height: Dp,
    val cornerRadius: Dp,
)
