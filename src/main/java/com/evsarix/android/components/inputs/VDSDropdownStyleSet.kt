package com.evsarix.android.components.inputs

import androidx.compose.ui.graphics.Color

/** Style set for [VDSDropdownSelect]. */
data class VDSDropdownStyleSet(
    val background: Color,
    val border: Color,
    val textColor: Color,
    val placeholderColor: Color,
    val iconTint: Color,
)
