/*
 * Theme colors as top-level Compose Color values, either ARGB hex literals with full alpha or
 * built-in presets, read directly by composables.
 */
package com.minonia.android.compose.feature.theme

import androidx.compose.ui.graphics.Color

val VzSyncProgressColor = Color(0xFF0077B4)

val VzBackupStatusNothingSelected = Color(0xFFFFBC3D)

val ProgressBarBackground = Color.LightGray
val ProgressBarForeground = Color.DarkGray
/**
 * Foreground, mid and end gradient stops are all DarkGray, so a gradient built from them draws as
 * one flat color.
 */
val ProgressBarMidGradient = Color.DarkGray
val ProgressBarGradientEnd = Color.DarkGray
val ProgressBarText = Color.Black

val ActionSheetDividerColor = Color(0xFFD8DADA)

val FavoriteIconColorTint = Color(0xFFFFFFFF)

val VzViewAllTextUnderLineColor = Color.Black

val VzBlack = Color.Black

val VzLightGray = Color.LightGray

val VzWhite = Color.White
/**
 * Built from 0–255 RGB channels instead of a hex Long; the result matches ActionSheetDividerColor.
 */
val VzDivider = Color(216, 218, 218)
