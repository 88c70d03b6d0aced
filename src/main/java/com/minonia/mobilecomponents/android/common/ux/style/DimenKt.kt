/*
 * Shared UI sizes: text sizes in sp, layout sizes in dp, and plain numbers for aspect ratio, fade
 * timing, alpha, text-scale limits and font resize factors, gathered in a Java facade class named
 * DimenKt.
 */
@file:JvmName("DimenKt")

package com.minonia.mobilecomponents.android.common.ux.style

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A plain Int rather than dp, so the caller must convert it.
 */
const val ONE_HUNDRED_EIGHTY_PADDING = 180
val TWELVE_SP = 12.sp
val FIFTEEN_SP = 15.sp
val SIXTEEN_SP = 16.sp
val TWENTY_SP = 20.sp

val FOUR_DP = 4.dp
val TEN_DP = 10.dp
val SIXTEEN_DP = 16.dp
val TWENTY_DP = 20.dp
val THIRTY_DP = 30.dp
val FORTY_FIVE_DP = 45.dp
val SIXTY_DP = 60.dp
val SEVENTY_DP = 70.dp
val ONE_HUNDRED_TWENTY_DP = 120.dp
val TWO_HUNDRED_SEVENTY_DP = 270.dp
val TWO_HUNDRED_SIXTY_DP = 260.dp
val TWO_HUNDRED_EIGHTY_FIVE_DP = 285.dp

val BOTTOM_BAR_ELEVATION = 10.dp
val VzGridAspectRatio = 1.0f
val RecentFavFadeInFadeOut = 200
val ItemEnabledSelectedColorAlpha = 1.0f
val BottomAppBarContentPadding = 0.dp
val RecentsFavoritesBottombarTextScaleMax = 1.4
val AutoResizeFontsScaleUpFactor = 1.08
val AutoResizeFontsScaleDownFactor = 0.95
val BottombarTextScaleMax = 1.4
val ProgressSpinnerSize = 40.dp
