/*
 * Bundles the background, border and indicator Compose colors into one value that has data-class
 * equality and copy.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

data class VDSRadioBoxStyleSet(
    val background: Color,
    val border: Color,
    val indicator: Color
)
