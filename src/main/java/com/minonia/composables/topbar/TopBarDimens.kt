package com.minonia.composables.topbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Width reserved at the start of a top bar when a leading navigation icon is shown. */
val iconWidth: Dp = 48.dp

/** Width reserved at the start of a top bar when no leading icon is shown. */
val withoutIconWidth: Dp = 16.dp
