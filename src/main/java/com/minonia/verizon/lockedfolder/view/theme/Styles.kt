package com.minonia.verizon.lockedfolder.view.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.textSizeLarge
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.textSizeMedium
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.vzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.vzwFonts

/**
 * Line height equals the font size, so multi-line titles are set with no extra leading between
 * lines.
 */
internal val ExitScreenTitleTextStyle = TextStyle(
    color = vzBlack,
    fontSize = textSizeLarge,
    fontWeight = FontWeight.Bold,
    fontFamily = vzwFonts,
    lineHeight = textSizeLarge
)

/**
 * White text, so it reads only on a dark button background; line height is again pinned to the
 * font size.
 */
internal val ExitScreenOkayButtonTextStyle = TextStyle(
    color = Color.White,
    fontSize = textSizeMedium,
    fontWeight = FontWeight.Bold,
    fontFamily = vzwFonts,
    lineHeight = textSizeMedium
)

/**
 * No font size is set here, so the size comes from whatever style this is merged with at the call
 * site.
 */
internal val TobBarTitleTextStyle = TextStyle(
    color = vzBlack,
    fontWeight = FontWeight.Bold,
    fontFamily = vzwFonts
)
