/*
 * Bundles the text style, line limit, colors and focus styling for a menu view. No field has a
 * default.
 */
package com.minonia.themes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.minonia.mobilecomponents.android.common.ux.style.FocusedStyle

data class MenuViewStyle(
    val textStyle: TextStyle,
    val textMaxLines: Int,
    val foregroundColor: Color,
    val backgroundColor: Color,
    val focused: FocusedStyle
)
