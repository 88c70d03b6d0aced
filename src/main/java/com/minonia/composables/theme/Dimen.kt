/*
 * Shared sizes for the spinner screen. SpinnerLayoutBackground is an alpha fraction, not a size,
 * so 0.5 makes the overlay half opaque.
 */
package com.minonia.composables.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

const val SpinnerLayoutBackground = 0.5f

val ActionSheetTitlePadding = 10.dp
val SaveAsButtonVertical = 42.dp
val SpinnerStroke = 4.dp
val PaddingSpacer = 16.dp
val SpinnerFontSize = 13.sp
val SpinnerLayoutWidth = 380.dp
val SpinnerLayoutHeight = 100.dp
val TenDp = 10.dp
