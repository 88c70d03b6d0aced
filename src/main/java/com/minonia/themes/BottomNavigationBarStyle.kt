/*
 * Groups the bottom navigation bar's sizes and label text style, and every field has a default.
 * @Immutable tells Compose an instance never changes once it is built.
 */
package com.minonia.themes

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class BottomNavigationBarStyle(
    val height: Dp = 80.dp,
    val itemPadding: Dp = 8.dp,
    val iconPaddingBottom: Dp = 4.dp,
    val itemLabelStyle: TextStyle = bottomNavigationLabelStyle,
)
