/*
 * Groups four colors with a corner radius and border width, which default to 8dp and 1dp.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class VDSNotificationStyles(
    val background: Color,
    val border: Color,
    val iconColor: Color,
    val textColor: Color,
    var borderRadius: Dp = 8.dp,
    var borderWidth: Dp = 1.dp
)
