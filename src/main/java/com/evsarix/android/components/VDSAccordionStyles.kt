package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

/**
 * Color styles for accordion component
 */
data class VDSAccordionStyles(
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val iconColor: Color,
    val iconDisabled: Color,
    val dividerColor: Color
)
