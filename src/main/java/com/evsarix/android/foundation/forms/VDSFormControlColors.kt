package com.evsarix.android.foundation.forms

/**
 * Form control colors based on state
 */
data class VDSFormControlColors(
    val default: androidx.compose.ui.graphics.Color,
    val disabled: androidx.compose.ui.graphics.Color,
    val error: androidx.compose.ui.graphics.Color,
    val focused: androidx.compose.ui.graphics.Color,
    val pressed: androidx.compose.ui.graphics.Color,
    val selected: androidx.compose.ui.graphics.Color,
    val readOnly: androidx.compose.ui.graphics.Color
)
