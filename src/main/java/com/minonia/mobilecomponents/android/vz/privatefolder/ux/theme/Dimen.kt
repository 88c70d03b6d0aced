/*
 * Central Compose sizing constants: dp values for spacing and component sizes, sp values for text,
 * and a few plain numbers. Some entries are defined through others, so editing a Standard value
 * can move other sizes too.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A plain Float, not a dp or sp unit.
 */
internal const val VzUploadProgressAlpha = 0.1f

internal val Standard2Dp = 2.dp
internal val Standard4Dp = 4.dp
internal val Standard8Dp = 8.dp
internal val Standard16Dp = 16.dp
internal val Standard24Dp = 24.dp
internal val Standard32Dp = 32.dp
internal val Standard48Dp = 48.dp
internal val Standard64Dp = 64.dp
internal val Standard72Dp = 72.dp
internal val Standard96Dp = 96.dp

/**
 * Text sizes use sp, so they scale with the user's font-size setting; the dp values do not.
 */
internal val TextSizeSmall = 12.sp

internal val TextSizeRegular = 14.sp

internal val TextSizeMedium = 16.sp

internal val TextSizeLarge = 24.sp

internal val TextSizeBig = 48.sp

internal val VzFavoriteIconSize = 20.dp

internal val VzVideoIconSize = 20.dp

internal val VzAudioIconSize = 20.dp

internal val VzAudioFileTextSize = 12.sp

internal val VzAudioFileAuthorTextSize = 11.sp

internal val VzFileTypeTextSize = 12.sp

internal val VzFileNameTextSize = 11.sp

internal val VzWelcomeScreenMainDivider = 1.dp

internal val VzRowDivider = 2.dp

internal val VzButtonVertical = 12.dp

internal val VzButtonHorizontal = 44.dp

internal val ProgressSpinnerSize = 36.dp

/**
 * Aliases Standard48Dp, so changing that constant also resizes this button.
 */
internal val FloatingActionButtonSize = Standard48Dp

/**
 * Tracks Standard24Dp; at 24 of 48 dp, the icon spans half the button's width.
 */
internal val FloatingActionButtonIconSize = Standard24Dp

internal val VzDividerThickness = 1.dp

internal val ActionSheetHeight = 68.dp

internal val ActionSheetPadding18Dp = 18.dp

internal val VzSaveAsProgressBarWidth = 100.dp

internal val VzSaveAsProgressBarHeight = 300.dp

/**
 * Plain Int character counts, not dimensions; with the minimum below, the allowed name lengths run
 * from 1 to 32.
 */
internal val VzMaxCharLengthAllowedForName = 32

internal val VzMinCharLengthAllowedForName = 1

internal val VZMusicPLayerPadding16dp = 16.dp

internal val VZMusicPLayerThumbnail = 350.dp

internal val VZMusicPLayerCornerRadius = 8.dp

internal val VZMusicPLayerIconSize = 48.dp

internal val VZUploadProgressbarVerticalPadding = 24.dp

internal val VZUploadProgressbarHorizontalPadding = 16.dp

internal val VZUploadProgressbarStrokeHeight = 5.dp

internal val VZUploadProgressbarHeaderTextSize = 16.sp

internal val VZUploadProgressbarDescriptionTextSize = 12.sp

internal val VZUploadProgressbarImageSize = 24.dp

internal val VZUploadProgressbarDividerSize = 1.dp
