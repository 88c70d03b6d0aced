/*
 * Defines the shared text styles for the exit screen title, its okay button and the top bar title,
 * all bold and in VzwFonts.
 */
package com.minonia.verizon.lockedfolder.view.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.TextSizeLarge
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.TextSizeMedium
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzwFonts

/**
 * Line height equals the font size, so a wrapped title gets no extra spacing between lines.
 */
internal val ExitScreenTitleTextStyle = TextStyle(
    color = VzBlack,
    fontSize = TextSizeLarge,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = TextSizeLarge
)

internal val ExitScreenOkayButtonTextStyle = TextStyle(
    color = Color.White,
    fontSize = TextSizeMedium,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = TextSizeMedium
)

/**
 * No font size or line height is set, so these come from the caller or the surrounding defaults.
 */
internal val TobBarTitleTextStyle = TextStyle(
    color = VzBlack,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts
)
