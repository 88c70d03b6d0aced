/*
 * Holds the seven colors of an input in one immutable value that can be compared and copied.
 */
package com.evsarix.android.components.inputs

import androidx.compose.ui.graphics.Color

data class VDSInputColorSet(
    val background: Color,
    val border: Color,
    val label: Color,
    val text: Color,
    val placeholder: Color,
    val supportingText: Color,
    val iconTint: Color
)
