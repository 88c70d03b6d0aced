/*
 * Defines the fonts and the Material 3 type scale that SelfAssessmentTheme installs. Two font
 * families map font resources to weights, and VdsTypography builds twelve styles from the first
 * family, each with 0.5sp letter spacing and a line height 4sp above its font size.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R

/**
 * Every VdsTypography style asks for FontWeight.Normal, so the Light and Bold faces are used only
 * when a caller copies a style with another weight; Compose then picks the face whose weight is
 * closest.
 */
val VdsNhgEdsFontFamily = FontFamily(
    Font(R.font.verizonnhgeds_regular, FontWeight.Normal),
    Font(R.font.verizonnhgeds_light, FontWeight.Light),
    Font(R.font.verizonnhgeds_bold, FontWeight.Bold),
)

/**
 * Declares Light, Bold and Normal faces; callers choose among them through fontWeight.
 */
val VdsNhgEtxFontFamily = FontFamily(
    Font(R.font.verizonnhgds_light, FontWeight.Light),
    Font(R.font.verizonnhgetx_bold, FontWeight.Bold),
    Font(R.font.verizonnhgetx_regular, FontWeight.Normal),
)

/**
 * The label styles are not passed, so they keep the Material 3 defaults. Sizes run from 44sp down
 * to 12sp; for example bodyMedium is 14sp with a 14 + 4 = 18sp line height, and headlineLarge
 * repeats displaySmall at 36sp over 40sp.
 */
val VdsTypography = Typography(
    displayLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 44.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 48.sp
    ),
    displayMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 40.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 44.sp
    ),
    displaySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 36.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 40.sp
    ),
    headlineLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 36.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 40.sp
    ),
    headlineMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 32.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 36.sp
    ),
    headlineSmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 28.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 32.sp
    ),
    titleLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 28.sp
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 18.sp
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        fontFamily = VdsNhgEdsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 16.sp
    ),
)
