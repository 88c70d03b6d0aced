/*
 * Collects the dp spacing and size values and the sp font sizes used across screens, grouped by
 * the view they serve. Each is a fixed top-level constant, so changing one affects every caller at
 * once.
 */
package com.minonia.android.compose.views.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val TitleTextPadding = 5.dp

val BackUpStatusImageSizeWidth = 80.dp
val BackUpStatusImageSizeHeight = 100.dp
val ImageHorizontalVerticalPadding = 5.dp
val spacerPaddingHeight = 42.dp

val CardRowPadding = 2.dp
val CardShape = 8.dp
val TitleTextTopMerging = 26.dp
val SubTitleTextTopMerging = 4.dp
val SpacerTopMargin = 24.dp

val ButtonRoundedCornerShape = 20.dp
val ModifierPadding = 12.dp

val ProgressBarTextPadding = 20.dp
val ProgressBarTitleTextPadding = 10.dp

/**
 * Each GenericPadding name states its own size, so a changed number needs a matching rename or the
 * name will mislead callers.
 */
val GenericPadding3dp = 3.dp
val GenericPadding4dp = 4.dp
val GenericPadding5dp = 5.dp
val GenericPadding6dp = 6.dp
val GenericPadding8dp = 8.dp
val GenericPadding10dp = 10.dp
val GenericPadding12dp = 12.dp
val GenericPadding13dp = 13.dp
val GenericPadding14dp = 14.dp
val GenericPadding16dp = 16.dp
val GenericPadding17dp = 17.dp
val GenericPadding18dp = 18.dp
val GenericPadding20dp = 20.dp
val GenericPadding24dp = 24.dp
val GenericPadding32dp = 32.dp

val EmptyRecentBodyTitleTextFontSize = 16.sp
val EmptyRecentBodyTextFontSize = 14.sp

val EmptyRecentImageWidth = 96.dp
val EmptyRecentImagePadding = 16.dp
val EmptyRecentBottomTextPadding = 13.dp
val EmptyRecentContentRowHeight = 96.dp


val RecentsCardPadding = 4.dp

val ActionSheetLeftMargin = 20.dp
val ActionSheetFontSize = 20.sp
/**
 * ActionSheetFontHeight is in dp rather than sp, so it does not grow with the user's font scale
 * the way ActionSheetFontSize does.
 */
val ActionSheetFontHeight = 50.dp
val ActionSheetSpace = 2.dp
val NavigationBottomSheetItemHeight = 64.dp
