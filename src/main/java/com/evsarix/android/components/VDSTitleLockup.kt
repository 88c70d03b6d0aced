/*
 * Lays out a title with an optional subtitle as one full-width Compose column for the VDS design
 * system. A single scale factor, taken from the screen width, multiplies the title and subtitle
 * font sizes, their line heights and the gap between them, so all three grow or shrink together.
 * The color theme picks text color tokens for each line, and one alignment value sets both the
 * column's child placement and each text's alignment. The preview functions at the end render
 * size, weight, alignment and title-only variants inside VDSTheme.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.typography.TypographyTokens

/**
 * Title Lockup Component
 *
 * Combines a heading (h1) and an optional subtitle (p) into one unit
 * with size-based spacing and typography.
 */
@Composable
fun VDSTitleLockup(title: String, subtitle: String? = null, size: VDSTitleLockupSize = VDSTitleLockupSize.Medium, weight: VDSTitleLockupWeight = VDSTitleLockupWeight.Light, theme: VDSTitleLockupColorTheme = VDSTitleLockupColorTheme.Primary, alignment: VDSTitleLockupAlignment = VDSTitleLockupAlignment.Start, titleCustomColor: Color? = null, subtitleCustomColor: Color? = null, scaleWithScreen: Boolean = true, surface: VDSSurface? = null, modifier: Modifier = Modifier) { val vdsTheme = VDSCore.rememberVDSTheme()
// The parameter shadows itself: a null surface falls back to the theme's surface, and the same
// value is passed to both texts.
val surface = surface ?: vdsTheme.surface
    // Reading this CompositionLocal means a configuration change, such as rotation, recomposes the
    // lockup with the new screen width.
    val configuration = LocalConfiguration.current
    
    // Calculate responsive scale factor
    val scaleFactor = if (scaleWithScreen) {
        when {
            // Both bounds are exclusive, so widths from 600 through 840 get 1.0. For example,
            // 599dp gives 0.9, and a Medium gap becomes 12 × 0.9 = 10.8dp, while 841dp gives 1.1.
            configuration.screenWidthDp < 600 -> 0.9f // Mobile: slightly smaller
            configuration.screenWidthDp > 840 -> 1.1f // Tablet: slightly larger
            else -> 1.0f
        }
    } else {
        // When scaling is off, every size and spacing uses its base token value unchanged.
        1.0f
    }
    
    // Get title typography specs
    val titleStyle = getTitleTypographySpec(size, weight, scaleFactor)
    
    // Get subtitle typography specs
    val subtitleStyle = getSubtitleTypographySpec(size, weight, scaleFactor)
    
    // Color theme
    val (titleColorToken, titleToken) = when (theme) {
        // titleCustomColor is ignored unless the theme is Custom, because every other branch
        // passes null as the custom color.
        VDSTitleLockupColorTheme.Primary -> VDSTextColor.Primary to null
        VDSTitleLockupColorTheme.Inverse -> VDSTextColor.Inverse to null
        // Brand resolves to the same token as Primary for the title.
        VDSTitleLockupColorTheme.Brand -> VDSTextColor.Primary to null
        VDSTitleLockupColorTheme.Custom -> VDSTextColor.Custom to titleCustomColor
    }
    
    val (subtitleColorToken, subtitleToken) = when (theme) {
        // Primary and Brand give the subtitle the Secondary token, while Inverse uses the same
        // token for both lines.
        VDSTitleLockupColorTheme.Primary -> VDSTextColor.Secondary to null
        VDSTitleLockupColorTheme.Inverse -> VDSTextColor.Inverse to null
        VDSTitleLockupColorTheme.Brand -> VDSTextColor.Secondary to null
        // Custom hands subtitleCustomColor through as it is, and it may be null.
        VDSTitleLockupColorTheme.Custom -> VDSTextColor.Custom to subtitleCustomColor
    }
    
    // Gap spacing
    val gap = getGapSpacing(size, scaleFactor)
    
    // Content alignment
    val horizontalAlignment = when (alignment) {
        // Both texts use fillMaxWidth, so each fills the column's width and this value moves
        // neither of them; textAlign below is what visibly positions the words.
        VDSTitleLockupAlignment.Start -> Alignment.Start
        VDSTitleLockupAlignment.Center -> Alignment.CenterHorizontally
        VDSTitleLockupAlignment.End -> Alignment.End
    }
    
    // This value comes from the same enum as the column alignment, so the two cannot disagree.
    val textAlign = when (alignment) {
        VDSTitleLockupAlignment.Start -> TextAlign.Start
        VDSTitleLockupAlignment.Center -> TextAlign.Center
        VDSTitleLockupAlignment.End -> TextAlign.End
    }
    
    // Container
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalAlignment = horizontalAlignment
    ) {
        // Title (h1)
        VDSText(
            text = title,
            primitive = VDSTextPrimitive.H1,
            color = titleColorToken,
            customColor = titleToken,
            style = titleStyle,
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Only the title is marked as a heading, so accessibility services can move
                    // between headings and land on it but skip the subtitle.
                    heading()
                },
            align = textAlign,
            surface = surface
        )
        
        // Subtitle (p) - optional
        subtitle?.let {
            // A null subtitle leaves the column with one child, so spacedBy adds no gap. An empty
            // string still renders a paragraph and adds the gap.
            VDSText(
                text = it,
                primitive = VDSTextPrimitive.P,
                color = subtitleColorToken,
                customColor = subtitleToken,
                style = subtitleStyle,
                modifier = Modifier.fillMaxWidth(),
                align = textAlign,
                surface = surface
            )
        }
}
}

/**
 * Get gap spacing based on size and scale factor
 */
private fun getGapSpacing(size: VDSTitleLockupSize, scaleFactor: Float): Dp {
    // Medium, Large and XLarge share 12; only Small (8) and XXLarge (16) differ.
    val baseGap = when (size) {
        VDSTitleLockupSize.Small -> 8f
        VDSTitleLockupSize.Medium -> 12f
        VDSTitleLockupSize.Large -> 12f
        VDSTitleLockupSize.XLarge -> 12f
        VDSTitleLockupSize.XXLarge -> 16f
    }
    // Small at 0.9 gives 8 × 0.9 = 7.2dp, and XXLarge at 1.1 gives 16 × 1.1 = 17.6dp.
    return (baseGap * scaleFactor).dp
}

/**
 * Get title typography specs based on size, weight, and scale factor
 */
@Composable
private fun getTitleTypographySpec(
    size: VDSTitleLockupSize, 
    weight: VDSTitleLockupWeight, 
    scaleFactor: Float
): TextStyle {
    // The mobile title tokens are always used, whatever the screen size; the scale factor is the
    // only width-based adjustment.
    val baseSize = when (size) {
        VDSTitleLockupSize.Small -> TypographyTokens.FontSize.Title.Mobile.sm
        VDSTitleLockupSize.Medium -> TypographyTokens.FontSize.Title.Mobile.md
        VDSTitleLockupSize.Large -> TypographyTokens.FontSize.Title.Mobile.lg
        VDSTitleLockupSize.XLarge -> TypographyTokens.FontSize.Title.Mobile.xl
        VDSTitleLockupSize.XXLarge -> TypographyTokens.FontSize.Title.Mobile.xxl
    }
    // Each line height is picked by the same size as its font size, so the two stay paired before
    // scaling.
    val baseLineHeight = when (size) {
        VDSTitleLockupSize.Small -> TypographyTokens.LineHeight.Title.Mobile.sm
        VDSTitleLockupSize.Medium -> TypographyTokens.LineHeight.Title.Mobile.md
        VDSTitleLockupSize.Large -> TypographyTokens.LineHeight.Title.Mobile.lg
        VDSTitleLockupSize.XLarge -> TypographyTokens.LineHeight.Title.Mobile.xl
        VDSTitleLockupSize.XXLarge -> TypographyTokens.LineHeight.Title.Mobile.xxl
    }
    
    // Regular maps to FontWeight.Normal (400), not to a separate regular weight.
    val fontWeight = when (weight) {
        VDSTitleLockupWeight.Light -> FontWeight.Light
        VDSTitleLockupWeight.Regular -> FontWeight.Normal
        VDSTitleLockupWeight.Medium -> FontWeight.Medium
        VDSTitleLockupWeight.Bold -> FontWeight.Bold
    }
    
    // Only .value of each token is kept, and the result is rewrapped as sp, so the tokens are
    // expected in sp. For example, a 20sp token at 1.1 becomes 22sp.
    return TextStyle(
        fontSize = (baseSize.value * scaleFactor).sp,
        fontWeight = fontWeight,
        fontFamily = TypographyTokens.fontFamilyPrimary,
        letterSpacing = TypographyTokens.LetterSpacing.quarter,
        lineHeight = (baseLineHeight.value * scaleFactor).sp
    )
}

/**
 * Get subtitle typography specs based on size, weight, and scale factor
 */
@Composable
private fun getSubtitleTypographySpec(
    size: VDSTitleLockupSize, 
    weight: VDSTitleLockupWeight, 
    scaleFactor: Float
): TextStyle {
    // Small through Large step through the body sizes, XLarge is a fixed 18.sp rather than a
    // token, and XXLarge borrows the medium title size.
    val baseSize = when (size) {
        VDSTitleLockupSize.Small -> TypographyTokens.FontSize.Body.sm
        VDSTitleLockupSize.Medium -> TypographyTokens.FontSize.Body.md
        VDSTitleLockupSize.Large -> TypographyTokens.FontSize.Body.lg
        VDSTitleLockupSize.XLarge -> 18.sp
        VDSTitleLockupSize.XXLarge -> TypographyTokens.FontSize.Title.Mobile.md
    }
    val baseLineHeight = when (size) {
        VDSTitleLockupSize.Small -> TypographyTokens.LineHeight.Body.sm
        VDSTitleLockupSize.Medium -> TypographyTokens.LineHeight.Body.md
        VDSTitleLockupSize.Large -> TypographyTokens.LineHeight.Body.lg
        // The XLarge line height comes from the title medium token, while its font size is the
        // literal 18.sp above.
        VDSTitleLockupSize.XLarge -> TypographyTokens.LineHeight.Title.Mobile.md
        VDSTitleLockupSize.XXLarge -> TypographyTokens.LineHeight.Title.Mobile.lg
    }
    
    // Three of the four weights collapse to Normal, so the subtitle weight changes only when the
    // title weight is Bold, and then it becomes Medium.
    val fontWeight = when (weight) {
        VDSTitleLockupWeight.Light -> FontWeight.Normal
        VDSTitleLockupWeight.Regular -> FontWeight.Normal
        VDSTitleLockupWeight.Medium -> FontWeight.Normal
        VDSTitleLockupWeight.Bold -> FontWeight.Medium
    }
    
    // The subtitle uses half letter spacing, while the title uses quarter.
    return TextStyle(
        fontSize = (baseSize.value * scaleFactor).sp,
        fontWeight = fontWeight,
        fontFamily = TypographyTokens.fontFamilyPrimary,
        letterSpacing = TypographyTokens.LetterSpacing.half,
        lineHeight = (baseLineHeight.value * scaleFactor).sp
    )
}

// Previews
@Preview(name = "Small Size", showBackground = true)
@Composable
fun VDSTitleLockupSmallPreview() {
    // Each preview wraps its content in VDSTheme so the lockup renders inside the design system's
    // theme.
    VDSTheme {
        // Padding and 16dp spacing frame the lockups inside the preview canvas.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "Small Title Lockup",
                subtitle = "This is a small title lockup with subtitle"
            )
        }
    }
}

/**
 * Pairs the Medium size with the Regular weight.
 */
@Preview(name = "Medium Size", showBackground = true)
@Composable
fun VDSTitleLockupMediumPreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "Medium Title Lockup",
                subtitle = "This is a medium title lockup with subtitle",
                size = VDSTitleLockupSize.Medium,
                weight = VDSTitleLockupWeight.Regular
            )
        }
    }
}

/**
 * Pairs the Large size with the Medium weight.
 */
@Preview(name = "Large Size", showBackground = true)
@Composable
fun VDSTitleLockupLargePreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "Large Title Lockup",
                subtitle = "This is a large title lockup with subtitle",
                size = VDSTitleLockupSize.Large,
                weight = VDSTitleLockupWeight.Medium
            )
        }
    }
}

/**
 * Pairs the XLarge size with the Bold weight, which is the only weight that also changes the
 * subtitle weight.
 */
@Preview(name = "XLarge Size", showBackground = true)
@Composable
fun VDSTitleLockupXLargePreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "XLarge Title Lockup",
                subtitle = "This is an extra large title lockup with subtitle",
                size = VDSTitleLockupSize.XLarge,
                weight = VDSTitleLockupWeight.Bold
            )
        }
    }
}

/**
 * Pairs the largest size with the Light weight, so it shows the 16dp base gap and the subtitle's
 * borrowed title token.
 */
@Preview(name = "XXLarge Size", showBackground = true)
@Composable
fun VDSTitleLockupXXLargePreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "XXLarge Title Lockup",
                subtitle = "This is an extra extra large title lockup with subtitle",
                size = VDSTitleLockupSize.XXLarge,
                weight = VDSTitleLockupWeight.Light
            )
        }
    }
}

/**
 * Shows the single-child case: no subtitle and no gap.
 */
@Preview(name = "Title Only", showBackground = true)
@Composable
fun VDSTitleLockupTitleOnlyPreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Passing null here is the same as leaving subtitle at its default.
            VDSTitleLockup(
                title = "Title Only Lockup",
                subtitle = null
            )
        }
    }
}

/**
 * All four lockups use the default Medium size, so only the weight mapping changes between them.
 */
@Preview(name = "Weight Variations", showBackground = true)
@Composable
fun VDSTitleLockupWeightPreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "Light Weight",
                subtitle = "Light weight title lockup",
                weight = VDSTitleLockupWeight.Light
            )
            VDSTitleLockup(
                title = "Regular Weight",
                subtitle = "Regular weight title lockup",
                weight = VDSTitleLockupWeight.Regular
            )
            VDSTitleLockup(
                title = "Medium Weight",
                subtitle = "Medium weight title lockup",
                weight = VDSTitleLockupWeight.Medium
            )
            // Bold is the only case here where the subtitle weight also changes, from Normal to
            // Medium.
            VDSTitleLockup(
                title = "Bold Weight",
                subtitle = "Bold weight title lockup",
                weight = VDSTitleLockupWeight.Bold
            )
        }
    }
}

/**
 * Shows all three alignment values at the default size and weight.
 */
@Preview(name = "Alignment Variations", showBackground = true)
@Composable
fun VDSTitleLockupAlignmentPreview() {
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VDSTitleLockup(
                title = "Start Aligned",
                subtitle = "Content aligned to start",
                alignment = VDSTitleLockupAlignment.Start
            )
            // The centering comes from TextAlign.Center, because both texts fill the column's
            // width.
            VDSTitleLockup(
                title = "Center Aligned",
                subtitle = "Content centered",
                alignment = VDSTitleLockupAlignment.Center
            )
            VDSTitleLockup(
                title = "End Aligned",
                subtitle = "Content aligned to end",
                alignment = VDSTitleLockupAlignment.End
            )
        }
    }
}
