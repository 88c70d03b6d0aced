/*
 * Builds reusable card and progress bar styles from the color constants in Color.kt.
 */
package com.minonia.android.compose.views.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val CardTitleTextStyle = TextStyle(
  color = CardTitleTextColor,
  fontSize = 16.sp,
  fontWeight = FontWeight.SemiBold
)
val CardBorderStyle = BorderStroke(1.dp, CardBorderColor)

/**
 * Brush.horizontalGradient spreads the listed colors evenly from left to right across whatever
 * area it is drawn into.
 */
val ProgressBarGradientStyle = Brush.horizontalGradient(
  listOf(ProgressBarForeground, ProgressBarMidGradient, ProgressBarGradientEnd))
