/*
 * Shared Compose colors written as 0xAARRGGBB literals; every value here has alpha FF, so all are
 * fully opaque.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme

import androidx.compose.ui.graphics.Color

internal val VzBlack = Color(0xFF000000)

internal val VzWhite = Color(0xFFFFFFFF)

/**
 * Public, unlike the other colors here, so code outside this module can reach it.
 */
val FavoriteIconColorTint = Color(0xffffffff)

internal val VzWelcomeScreenMainDividerColor = Color(0xFF333333)

internal val VzRowDividerColor = Color(0xffd8dada)

internal val VzMultiSelectBottomBarTitleColor = Color(0xFFA7A7A7)

internal val VzProgressBarWhiteColor = Color(0xFFFFFFFF)

internal val VzProgressBarSpinnerBlackColor = Color(0xFF000000)

internal val VzLinearProgressBarBlueColor = Color(0xFF0077b4)
