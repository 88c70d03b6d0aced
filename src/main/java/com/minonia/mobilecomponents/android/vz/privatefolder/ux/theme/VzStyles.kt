/*
 * Defines the shared Compose text styles and the two font families they draw on, as top-level
 * read-only values for the private folder screens. Each style bundles a colour, size, weight,
 * family and, in most cases, alignment and line height. Size and colour constants are taken from
 * package-level values. Screens read these values directly and can derive variants with copy, so
 * changing one value changes every screen that uses it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

    /**
     * Compose picks the face whose weight is closest to what a style asks for, so Normal uses the
     * 55rg file, Medium uses 65md and Bold uses 75bd; the first Font gets the Normal weight by
     * default.
     */
    val VzwFonts = FontFamily(
        Font(R.font.nhaas_grotesk_ds_std_55rg),
        Font(R.font.nhaas_grotesk_ds_std_65md, FontWeight.Medium),
        Font(R.font.nhaas_grotesk_ds_std_75bd, FontWeight.Bold),
    )
    /**
     * This family is used only by the bottom bar and text field hint styles; the bottom bar's
     * FontWeight.W700 is the same weight as Bold, so it renders with the 75bd file.
     */
    val VzwFontsTx = FontFamily(
        Font(R.font.nhaas_grotesk_tx_std_55rg),
        Font(R.font.nhaas_grotesk_tx_std_65md, FontWeight.Medium),
        Font(R.font.nhaas_grotesk_tx_std_75bd, FontWeight.Bold),
    )
    // Global styles common to all components
    val VzTopBarTitleTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts
    )
    /**
     * The top bar styles use Color.Black rather than VzBlack, so changing VzBlack does not
     * recolour the top bar.
     */
    val VzTopBarTitleSubTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts
    )
    /**
     * No fontSize is set, so the size is unspecified; callers add one through copy or a merged
     * style, or the Compose default size applies.
     */
    val VzBoldTextStyle = TextStyle(
        color = VzBlack,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts
    )
    /**
     * Same as VzBoldTextStyle except for the weight; the size is also unspecified here.
     */
    val VzNormalTextStyle = TextStyle(
        color = VzBlack,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts
    )
    // Get start with Private Folder Screen styles
    val VZWelcomeTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeLarge,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        lineHeight = TextSizeLarge
    )
    /**
     * lineHeight equals fontSize, so lines get no extra leading beyond the glyph size.
     */
    val VZWelcomeSubTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        lineHeight = TextSizeMedium
    )

    val VZWelcomeFeatureDescriptionTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        lineHeight = TextSizeMedium
    )

    /**
     * White text is needed because this button label is drawn over a filled button background
     * rather than the screen.
     */
    val VZWelcomeGetStartedButtonTextStyle = TextStyle(
        color = Color.White,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        lineHeight = TextSizeMedium
    )

    // Home screen styles
    val VZHomeEmptyContentTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeLarge,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Center,
        lineHeight = TextSizeLarge
    )
    /**
     * Font size and line height come from different constants (TextSizeRegular and
     * TextSizeMedium), so the spacing between wrapped lines differs from the glyph size.
     */
    val VZHomeEmptyContentSubTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeRegular,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Center,
        lineHeight = TextSizeMedium
    )
    // Suggested upload card styles

    val VZSuggestedUploadCardViewTitleTextStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Center,
        lineHeight = TextSizeMedium
    )

    /**
     * The card item and group styles are left-aligned, while the card title above them is centred.
     */
    val VZSuggestedUploadCardItemTextStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )

    val VZSuggestedUploadGroupHeaderTextStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeLarge,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeLarge
    )

    val VZSuggestedUploadItemTextStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )

    // Bottom Navigation Bar
    val VZPrivateFolderBottomBarTextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.W700,
        fontFamily = VzwFontsTx,
        textAlign = TextAlign.Center,
        lineHeight = 8.sp
    )

    val ActionSheetItemTextStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )
    /**
     * This has the same values as VZHomeEmptyContentTitleTextStyle but is a separate value, so
     * editing one does not change the other.
     */
    val VZFoldersEmptyContentTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeLarge,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Center,
        lineHeight = TextSizeLarge
    )
    val VZFoldersEmptyContentSubTitleTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeRegular,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Center,
        lineHeight = TextSizeMedium
    )
    /**
     * Uses literal sp values instead of the shared size constants, so changes to those constants
     * leave the progress text unchanged.
     */
    val ProgressBarTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        lineHeight = 16.sp
    )

// Private Folder from Settings

    val VZCancelButtonTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeRegular,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        lineHeight = TextSizeMedium
    )
    /**
     * This pairs with VZCancelButtonTextStyle and differs only in colour.
     */
    val VZDoneButtonTextStyle = TextStyle(
        color = VzWhite,
        fontSize = TextSizeRegular,
        fontWeight = FontWeight.Bold,
        fontFamily = VzwFonts,
        lineHeight = TextSizeMedium
    )
    val VzSettingsItemTitleStyle = TextStyle(
        color = Color.Black,
        fontSize = TextSizeMedium,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )

    /**
     * The colour is a literal ARGB value rather than a named constant, so it does not follow any
     * change to the shared colours.
     */
    val VzSettingsItemDescriptionStyle = TextStyle(
        color = Color(0xFF6F7171),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFonts,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )
    /**
     * Uses the Tx family, unlike the other form styles, and its line height is TextSizeMedium
     * while its font size is TextSizeSmall.
     */
    val VZTextFieldHintTextStyle = TextStyle(
        color = VzBlack,
        fontSize = TextSizeSmall,
        fontWeight = FontWeight.Normal,
        fontFamily = VzwFontsTx,
        textAlign = TextAlign.Start,
        lineHeight = TextSizeMedium
    )
