/*
 * Defines the shared Compose font families and text styles for top bars, dialogs, bottom
 * navigation labels and welcome buttons. Most of the styles use TopBarFonts, so their fontWeight
 * picks which of its three font files is drawn. All of them are top-level values, built once and
 * then read by composables.
 */
package com.minonia.mobilecomponents.android.common.ux.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.minonia.mobilecomponents.android.common.ux.R

/**
 * Font with no weight argument is registered as FontWeight.Normal, so this family has no true bold
 * file, and a Bold request, as in mediaDialogTextStyle, falls back to this single file.
 */
val groteskFont = FontFamily(Font(R.font.nhaas_grotesk_ds_std_65md))

/**
 * Weights map to files: Normal (W400) uses the 55rg file, Medium uses 65md, and Bold (W700) uses
 * 75bd. A style that sets no weight resolves to Normal, and so to 55rg.
 */
val TopBarFonts = FontFamily(
    Font(R.font.nhaas_grotesk_tx_std_55rg, FontWeight.Normal),
    Font(R.font.nhaas_grotesk_ds_std_65md, FontWeight.Medium),
    Font(R.font.nhaas_grotesk_ds_std_75bd, FontWeight.Bold)
)

val TopBarTitleTextStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TopBarFonts
)

val mediaDialogTextStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = TWENTY_SP,
    fontWeight = FontWeight.Bold,
    fontFamily = groteskFont
)

/**
 * No color is set, so the colour comes from whatever the caller merges in. The family has only the
 * nunitosans_bold file, which matches the requested W700.
 */
val BottomNavigationLabelStyle: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W700,
    fontFamily = FontFamily(Font(R.font.nunitosans_bold)),
    letterSpacing = 0.sp,
)

val AlertDialogTitleTextStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TopBarFonts
)

val InfoTopBarTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TopBarFonts
)

val DetailScreenTopBarTitleTextStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TopBarFonts,
    textAlign = TextAlign.Center
)

val UxBrandingForDetailScreenTopBarTitleStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TopBarFonts,
    textAlign = TextAlign.Left
)

/**
 * W400 equals FontWeight.Normal, so this label draws with the 55rg file of TopBarFonts. No colour
 * is set here.
 */
val DetailScreenBottomNavigationLabelStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.W400,
    fontFamily = TopBarFonts,
    letterSpacing = 0.sp,
    textAlign = TextAlign.Center
)

val WelcomeButtonTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontFamily = TopBarFonts,
    lineHeight = 16.sp
)

/**
 * Sets neither colour nor weight, so the text draws in the Normal 55rg file unless the caller
 * merges in more.
 */
val InfoScreenTopBarTextStyle: TextStyle =
    TextStyle(fontSize = 8.sp, fontFamily = TopBarFonts, textAlign = TextAlign.Center)
