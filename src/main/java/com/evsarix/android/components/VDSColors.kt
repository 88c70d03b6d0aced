package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

/**
 * Named accent colours for custom-coloured text (VDSTextColor.Custom); the text previews show
 * each of them. They are fixed values and do not change with the surface.
 */
object VDSColors {
    val blackBerry = Color(0xFF4D0135)
    val royalPurple = Color(0xFF6B3FA0)
    val wattle = Color(0xFFDCD747)
    val mangoMadness = Color(0xFFFDBE3B)
    val scampi = Color(0xFF6D6C9E)
}
