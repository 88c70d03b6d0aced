/*
 * Defines the shared font families and the fixed text styles and gradient brush that screens use
 * to draw text and progress bars. All the values are top-level vals, built once in the order they
 * appear. The styles point to the families declared above them, so a style moved above a family it
 * uses would read that family before it is set. Fields a style leaves out stay unspecified, so a
 * style merged over it decides them.
 */
package com.minonia.android.compose.feature.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.minonia.android.composables.vz.R
import com.minonia.android.compose.views.theme.Black
import com.minonia.themes.BottomNavigationBarStyle

/**
 * The font used for the application
 */
 val VzwFonts = FontFamily(
    Font(R.font.nhaas_grotesk_tx_std_55rg), // w400 - Default Text
    Font(R.font.nhaas_grotesk_ds_std_65md, FontWeight.Medium), // w500 - Medium Text
    Font(R.font.nhaas_grotesk_ds_std_75bd, FontWeight.Bold) // w700 - Bold Text
)

/**
 * This is the only face in the family, so every requested weight resolves to this bold file.
 */
val VzwFontsBrand = FontFamily(
    Font(R.font.verizon_nhg_eds_bold, FontWeight.Bold)
)

/**
 * The regular face is the same file as in VzwFonts, but the medium and bold weights map to
 * different files.
 */
val VzwFontsTx = FontFamily(
    Font(R.font.nhaas_grotesk_tx_std_55rg), // w400 - Regular Text
    Font(R.font.nhaas_grotesk_txstd_65md, FontWeight.Medium), // w500 - Medium Text
    Font(R.font.nhaas_grotesk_txstd_75bd, FontWeight.Bold) // w700 - Bold Text
)

/**
 * Bold picks the w700 entry of VzwFonts, so this title uses the 75bd file rather than a synthetic
 * bold.
 */
val VZCardTitleTextStyle = TextStyle(
    color = Black,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts
)

val VZCardSubTitleTextStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFonts
)

val EmptyCardDetilasTextStyle = TextStyle(
    color = Black,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFonts
)

/**
 * W700 is the same weight as Bold, so this matches the card title style except for its white
 * color.
 */
val VZFlashbackCardTitleTextStyle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.W700,
    fontFamily = VzwFonts
)

val VZFlashbackCardDateRangeTextStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.W400,
    fontFamily = VzwFonts
)

val viewAllTextStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFonts
)

/**
 * No font size is set, so the size comes from the style this one is merged with, or from the
 * caller.
 */
val VzBoldTextStyle = TextStyle(
    color = Black,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts
)

val VzNormalTextStyle = TextStyle(
    color = Black,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFonts
)

/**
 * With no stops given, the three colors are spread evenly at 0, 0.5 and 1 across the whole width
 * being filled.
 */
val VzProgressBarGradientStyle = Brush.horizontalGradient(
    listOf(
        ProgressBarForeground,
        ProgressBarMidGradient,
        ProgressBarGradientEnd
    )
)

/**
 * A line height equal to the 24sp font size adds no leading, so wrapped title lines sit tightly.
 */
val VZWelcomeTitleTextStyle = TextStyle(
    color = Black,
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 24.sp
)

val VZWelcomeTextStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

val VZWelcomeFeatureTextStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

val VZHintTextStyle = TextStyle(
    color = Color.Gray,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

/**
 * No weight is set, so a style merged under it decides the weight; with none, Normal picks the
 * 55rg face.
 */
val VZWelcomeButtonTextStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

val VZWelcomeBoldButtonTextStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

/**
 * This builds its own one-font family. A font given no weight counts as Normal, so the requested
 * 700 makes Compose add synthetic bold on top of this already bold file.
 */
val VZBottomSheetActionbarTitleStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight(700),
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamily(Font(R.font.nhaas_grotesk_ds_std_75bd))
)
/**
 * The same rule applies here: the regular file is registered as Normal, and weight 700 makes
 * Compose embolden it synthetically.
 */
val VZBottomSheetItemTextStyle = TextStyle(
    color = Black,
    fontSize = 13.sp,
    fontWeight = FontWeight(700),
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamily(Font(R.font.nhaas_grotesk_tx_std_55rg))
)

val VZWhiteButtonTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 13.sp,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

val VZWhiteBoldButtonTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 16.sp
)

val VZSuggestedUploadTitleTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFontsTx,
    lineHeight = 16.sp
)

val VZSuggestedUploadGroupHeaderTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFonts,
    lineHeight = 20.sp
)

val VZSuggestedUploadItemTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = VzwFontsTx,
    lineHeight = 16.sp
)

/**
 * Only the family is set, so merging this over another style changes just the typeface.
 */
val VZSuggestedUploads = TextStyle(
    fontFamily = VzwFontsTx
)

val VZPrivateFolderTopBarTextStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = VzwFontsTx,
    textAlign = TextAlign.Center
)

/**
 * The 8sp line height is smaller than the 10sp font size, so wrapped lines are set closer together
 * than the text is tall.
 */
val VZPrivateFolderBottomBarTextStyle = TextStyle(
    fontFamily = VzwFontsTx,
    fontSize = 10.sp,
    lineHeight = 8.sp,
    textAlign = TextAlign.Center,
    fontWeight = FontWeight.W700
)

/**
 * This holds the same values as the private folder bottom bar style but is a separate object, so
 * editing one leaves the other unchanged.
 */
val VZRecentsFavsMultiSelectBottomBarTextStyle = TextStyle(
    fontFamily = VzwFontsTx,
    fontSize = 10.sp,
    lineHeight = 8.sp,
    textAlign = TextAlign.Center,
    fontWeight = FontWeight.W700
)


// Bottom navigation label style
val VzBottomNavigationLabelStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W700,
    letterSpacing = 0.sp
)

// Bottom navigation bar style
val VZBottomNavigationBarStyle = BottomNavigationBarStyle(
    56.dp,
    0.dp,
    0.dp,
    VzBottomNavigationLabelStyle
)
