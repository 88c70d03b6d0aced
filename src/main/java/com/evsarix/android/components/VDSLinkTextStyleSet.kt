/*
 * Holds two Compose colors, one for text and one for underline, as an immutable value.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

data class VDSLinkTextStyleSet(
    val textColor: Color,
    val underlineColor: Color
)
