/*
 * Bundles the font families and text styles of one typography scale into a single immutable value,
 * so a whole set can be passed around or swapped as one object. It has no logic of its own beyond
 * what a Kotlin data class generates: equals, hashCode, toString, componentN and copy.
 */
package com.evsarix.android.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Every property is a required, non-null constructor parameter with no default, so each call site
 * must supply all three font families and every style. Use copy(name = ...) to change one style
 * and keep the rest; equality compares every property by value.
 */
data class VDSTypography(
    // Font Families
    val fontFamilyPrimary: FontFamily,
    val fontFamilySecondary: FontFamily,
    val fontFamilyTertiary: FontFamily,
    
    // Feature Text Styles
    val featureXlBold: TextStyle,
    val featureXl: TextStyle,
    val featureLgBold: TextStyle,
    val featureLg: TextStyle,
    val featureMdBold: TextStyle,
    val featureMd: TextStyle,
    val featureSmBold: TextStyle,
    val featureSm: TextStyle,
    val featureXsBold: TextStyle,
    val featureXs: TextStyle,
    
    // Title Text Styles
    val title2XlBold: TextStyle,
    val title2Xl: TextStyle,
    val titleXlBold: TextStyle,
    val titleXl: TextStyle,
    val titleLgBold: TextStyle,
    val titleLg: TextStyle,
    val titleMdBold: TextStyle,
    val titleMd: TextStyle,
    val titleSmBold: TextStyle,
    val titleSm: TextStyle,
    
    // Body Text Styles
    val bodyLgBold: TextStyle,
    val bodyLg: TextStyle,
    val bodyMdBold: TextStyle,
    val bodyMd: TextStyle,
    val bodySmBold: TextStyle,
    val bodySm: TextStyle,
    val microBold: TextStyle,
    val micro: TextStyle,
    
    val bodySmall: TextStyle,
    val bodyMedium: TextStyle,
    val bodyLarge: TextStyle,
    val headingSmall: TextStyle,
    val headingMedium: TextStyle,
    val headingLarge: TextStyle,
    val featureSmall: TextStyle,
    val featureMedium: TextStyle,
    val featureLarge: TextStyle,
    val captionSmall: TextStyle,
    val captionMedium: TextStyle,
    val labelSmall: TextStyle,
    val labelMedium: TextStyle,
    val labelLarge: TextStyle,
    
    val body1: TextStyle,
    val body2: TextStyle,
    val h6: TextStyle,
    val caption: TextStyle
)
