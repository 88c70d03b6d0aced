/*
 * Shared color constants for storage usage, cards, buttons, the progress bar and folder items;
 * Styles.kt builds its card text style, border and gradient from some of them.
 */
package com.minonia.android.compose.views.theme

import androidx.compose.ui.graphics.Color

val StorageUsageBarBackground = Color(0xFFE1E1E1)

val CardTitleTextColor = Color(0xFF7988A1)
val CardSubTitleTextColor = Color(0xFF354052)

val CategoryTextColor = Color(0xFF354052)
val ActualStorageUsedTextColor = Color(0xFF7988A1)
val TextColorBlack = Color(0xFF354052)
val Black = Color(0xFF000000)
val CardBorderColor = Color(0xFFD8DADA)
val backupNowButtonColor = Color(0xFF0096D5)
val ProgressBarBackground = Color.Black

// Colors for the Progress bar
val ProgressBarForeground = Color(0xFF0096D5)
val ProgressBarMidGradient = Color(0xFF0096D5)
val ProgressBarGradientEnd = Color(0xFF0096D5)
val ProgressBarText = Color.Black

val FolderItemBackgroundColor = Color(0xFFE54F56)
