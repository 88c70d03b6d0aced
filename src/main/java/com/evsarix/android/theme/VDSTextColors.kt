/*
 * Groups five text Colors into one value that can be compared and copied.
 */
package com.evsarix.android.theme

import androidx.compose.ui.graphics.Color

data class VDSTextColors(
    val primary: Color,
    val secondary: Color,
    val disabled: Color,
    val inverse: Color,
    val error: Color,
)
