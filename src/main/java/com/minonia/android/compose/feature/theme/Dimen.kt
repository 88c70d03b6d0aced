/*
 * Fixed layout sizes and text sizes for the Compose theme, held as top-level values that
 * composables read directly. Spacing, padding, corner and component sizes are Dp values, while
 * font sizes are Sp values, which scale with the user's font setting. Two plain Int limits for
 * multi-select text length sit apart from the unit values. Nothing here is computed or changed at
 * runtime, so editing a value changes every screen that reads it.
 */
package com.minonia.android.compose.feature.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * These are const Ints, so they work as compile-time constants; together they bound a length from
 * 1 to 32 characters, both ends included.
 */
const val VzMultiSelectMaxCharLength = 32
const val VzMultiSelectMinCharLength = 1

/**
 * The .sp extension yields a TextUnit, which is only valid for text sizes and not for layout
 * padding or size.
 */
val VzBackupStatusTitleFontSize = 32.sp

val VzBackupTextSize = 14.sp

val SubTitleTextFontSize = 16.sp

val VzBackupStatusTextSize = 12.sp

val VzBackupStatusCardPadding = 24.dp

val CircularProgressIndicatorSize = 19.dp

val CircularProgressIndicatorTopPadding = 18.dp

val VzBackupProgressContainerTopMargin = 12.dp

val VzBackupProgressContainerEndMargin = 10.dp

val VzBackUpStatusImageSize	= 73.dp

val VzBackUpStatusEndPadding = 32.dp

val VzBackUpStatusTopPadding = 8.dp

val spacerPadding = 4.dp

val VzBackupStatusCardRowPadding = 2.dp

val VzBackupStatusCardShape = 8.dp

val SeePlansButtonRoundCorner =  20.dp

val SeePlansButtonWidth =  132.dp

val SeePlansButtonHeight =  44.dp

val ContactOnlyTitleTextPaddingEnd = 160.dp

val VzContentPadding = 20.dp

val VzFlashbacksMonFontSize = 13.sp
val VzFlashbacksBoxSize = 312.dp
val VzFlashbacksTitleTextPadding = 23.dp
val VzFlashbacksColmStart = 1.dp
val VzNsBoxHt = 110.dp
val VzNsBoxWd = 460.dp
val VzNsColHt = 148.dp
val VzNsColWd = 257.dp
val VzNsfontsize = 18.sp
val VzTextPadding = 5.dp
val VzButtonPadding = 275.dp
val VzButtonPaddngtop = 45.dp
val VzBtnHt = 108.dp
val VzBtnWd = 30.dp

val VzFavoriteIconSize = 20.dp

val VzVideoIconSize = 20.dp

val VzAudioIconSize = 20.dp

val VzAudioFileTextSize = 12.sp
val VzAudioFileAuthorTextSize = 11.sp
val VzFileTypeTextSize = 12.sp
val VzFileNameTextSize = 11.sp
val VzViewAllTextUnderLineThickness = 1.dp

val VzWelcomeScreenPadding = 25.dp

val VzWelcomeScreenMainDivider = 4.dp

/**
 * A zero padding kept as a named value so the title can use the same padding parameter with
 * nothing applied.
 */
val VzTitleZeroPadding = 0.dp

val VzFeaturesRowPadding = 25.dp

val VzFeatureFontSize = 13.sp

val VzFeatureXpadding = 14.dp

val VzSubDivider = 2.dp

val VzLockerImageSize  = 120.dp

val VzButtonVertical = 12.dp

val VzButtonHorizontal = 44.dp

val VzSubTitleVerticalPadding = 8.dp

val VzBioMetricPadding = 7.dp

val VzFiveInchScreen = 800.dp

val VzEmptyRowPadding = 97.dp

val VzButtonHeightPadding = 24.dp

val ActionSheetDividerHeight = 2.dp

val ActionSheetTitlePadding = 10.dp

/**
 * A fractional value works because the .dp extension also accepts a Double, which is stored as a
 * Float.
 */
val BottomSheetActionbarNavIconRightMargin = 33.33.dp

val BottomSheetActionbarItemsRightMargin = 26.dp

val ActionSheetItemPaddingLeft = 26.dp

val BottomSheetItemLeftRightMargin = 20.dp

val BottomSheetItemDividerHeight = 2.dp

val VzNavigationBottomSheetItemHeight = 64.dp

val VzNavigationBottomSheetTopBarHeight = 44.dp

val VzSaveAsButtonHorizontal = 150.dp
val VzSaveAsButtonVertical = 42.dp

val VzSaveAsButtonSpacing =	12.dp

val VzMultiSelectSaveHeight = 106.dp

val VzMultiSelectBorderWidth = 1.dp

/**
 * A zero-width border paired with VzMultiSelectBorderWidth, so a border can be switched between
 * the two without changing the modifier chain.
 */
val VzMultiSelectBorderWidthZero = 0.dp

val VzMultiSelectIconLength = 10.dp

val VzMultiSelectTopAppBar = 69.dp

val VzMultiSelectButtonHeight = 56.dp

val VzMultiSelectTopAppBarPadding = 24.dp

val VzMultiSelectTopAppBarSpacerLength = 4.dp

val VzMultiSelectTopAppBarSpacerWidth = 2.dp
val VzMultiSelectTopAppBarButtonLength = 83.dp

val VzMultiSelectTopAppBarButtonWidth = 20.dp
