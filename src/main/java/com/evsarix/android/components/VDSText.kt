package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.color.SemanticColors

/**
 * VDSBody: Composable for body text primitives.
 *
 * Uses the body typography styles of the current VDS theme.
 *
 * ## Usage Example
 * ```kotlin
 * VDSBody("Update needed by February 24th", size = VDSBodySize.Large, color = VDSTextColor.Primary)
 * ```
 *
 * @param text The body text to display.
 * @param size Body size variant (Small, Medium, Large).
 * @param color Semantic text color from theme.
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param strikethrough Whether to apply a line-through decoration.
 * @param surface VDSSurface context for color overrides (optional).
 */
@Composable
fun VDSBody(
    text: String,
    size: VDSBodySize = VDSBodySize.Medium,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    strikethrough: Boolean = false,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    val themeTypo = VDSCore.rememberVDSTheme().typography
    // The size picks the body style, and the P primitive adds no heading semantics. The explicit
    // style overrides the primitive's default size in VDSText.
    val style = when (size) {
        VDSBodySize.Small -> themeTypo.bodySmall
        VDSBodySize.Medium -> themeTypo.bodyMedium
        VDSBodySize.Large -> themeTypo.bodyLarge
    }
    // strikethrough is forwarded only by VDSBody. The other wrappers always render without
    // line-through.
    VDSText(
        text = text,
        primitive = VDSTextPrimitive.P,
        color = color,
        customColor = customColor,
        modifier = modifier,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        selectable = selectable,
        bold = bold,
        strikethrough = strikethrough,
        style = style,
        surface = surface
    )
}

/**
 * VDSFeature: Composable for feature text primitives.
 *
 * Uses the feature typography styles of the current VDS theme.
 *
 * ## Usage Example
 * ```kotlin
 * VDSFeature("$14k", size = VDSFeatureSize.Medium, color = VDSTextColor.Custom, customColor = VDSColors.blackBerry)
 * ```
 *
 * @param text The feature text to display.
 * @param size Feature size variant (XSmall, Small, Medium, Large, XLarge).
 * @param color Semantic text color from theme.
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param primitive Text primitive to use (default P).
 * @param surface VDSSurface context for color overrides (optional).
 */
@Composable
fun VDSFeature(
    text: String,
    size: VDSFeatureSize = VDSFeatureSize.Medium,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    primitive: VDSTextPrimitive = VDSTextPrimitive.P,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    val themeTypo = VDSCore.rememberVDSTheme().typography
    // Several sizes share a style. Medium, Large and XLarge all resolve to featureLarge, XSmall
    // gets featureSmall, and Small gets featureMedium. Because a style is always passed, the
    // primitive affects only heading semantics here.
    val style = when (size) {
        VDSFeatureSize.XSmall -> themeTypo.featureSmall
        VDSFeatureSize.Small -> themeTypo.featureMedium
        VDSFeatureSize.Medium -> themeTypo.featureLarge
        // Large shares featureLarge with Medium, so the two render at the same size.
        VDSFeatureSize.Large -> themeTypo.featureLarge
        VDSFeatureSize.XLarge -> themeTypo.featureLarge
    }
    VDSText(
        text = text,
        primitive = primitive,
        color = color,
        customColor = customColor,
        modifier = modifier,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        selectable = selectable,
        bold = bold,
        style = style,
        surface = surface
    )
}

/**
 * VDSLabel: Composable for label text primitives.
 *
 * Uses the label typography styles of the current VDS theme.
 *
 * ## Usage Example
 * ```kotlin
 * VDSLabel("Account holder", size = VDSLabelSize.Medium, color = VDSTextColor.Primary, bold = true)
 * ```
 *
 * @param text The label text to display.
 * @param size Label size variant (Small, Medium, Large).
 * @param color Semantic text color from theme.
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param surface VDSSurface context for color overrides (optional).
 */
@Composable
fun VDSLabel(
    text: String,
    size: VDSLabelSize = VDSLabelSize.Medium,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    val themeTypo = VDSCore.rememberVDSTheme().typography
    // Labels use SPAN, so they never get heading semantics whatever the size.
    val style = when (size) {
        VDSLabelSize.Small -> themeTypo.labelSmall
        VDSLabelSize.Medium -> themeTypo.labelMedium
        VDSLabelSize.Large -> themeTypo.labelLarge
    }
    VDSText(
        text = text,
        primitive = VDSTextPrimitive.SPAN,
        color = color,
        customColor = customColor,
        modifier = modifier,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        selectable = selectable,
        bold = bold,
        style = style,
        surface = surface
    )
}

/**
 * VDSTitle: Composable for title text primitives.
 *
 * Uses the heading and feature typography styles of the current VDS theme.
 *
 * ## Usage Example
 * ```kotlin
 * VDSTitle("Pay reimbursable", size = VDSTitleSize.Large, color = VDSTextColor.Secondary)
 * ```
 *
 * @param text The title text to display.
 * @param size Title size variant (Small, Medium, Large, XL, XXL).
 * @param color Semantic text color from theme.
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param surface VDSSurface context for color overrides (optional).
 */
@Composable
fun VDSTitle(
    text: String,
    size: VDSTitleSize = VDSTitleSize.Medium,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    val themeTypo = VDSCore.rememberVDSTheme().typography
    // Title sizes pick both a style and a heading level. XLarge and XXLarge use feature styles but
    // still report H1, so screen readers treat them as top-level headings. Small maps to H3.
    val (style, primitive) = when (size) {
        VDSTitleSize.Small -> themeTypo.headingSmall to VDSTextPrimitive.H3
        VDSTitleSize.Medium -> themeTypo.headingMedium to VDSTextPrimitive.H2
        VDSTitleSize.Large -> themeTypo.headingLarge to VDSTextPrimitive.H1
        VDSTitleSize.XLarge -> themeTypo.featureSmall to VDSTextPrimitive.H1
        VDSTitleSize.XXLarge -> themeTypo.featureMedium to VDSTextPrimitive.H1
    }
    VDSText(
        text = text,
        primitive = primitive,
        color = color,
        customColor = customColor,
        modifier = modifier,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        selectable = selectable,
        bold = bold,
        style = style,
        surface = surface
    )
}

/**
 * VDSMicro: Composable for micro text primitives (smallest text size).
 *
 * Uses the micro typography style of the current VDS theme.
 * Ensure legibility and contrast; avoid using for essential content.
 *
 * ## Usage Example
 * ```kotlin
 * VDSMicro("1 / 2", color = VDSTextColor.Secondary)
 * ```
 *
 * @param text The micro text to display.
 * @param primitive Text primitive variant (H1, H2, P, Span).
 * @param color Semantic text color from theme.
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param surface VDSSurface context for color overrides (optional).
 */
@Composable
fun VDSMicro(
    text: String,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    primitive: VDSTextPrimitive = VDSTextPrimitive.SPAN,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    val themeTypo = VDSCore.rememberVDSTheme().typography
    // Micro always uses the micro style. A heading primitive passed here still marks the text as a
    // heading, even though it renders at the smallest size.
    val style = themeTypo.micro
    VDSText(
        text = text,
        primitive = primitive,
        color = color,
        customColor = customColor,
        modifier = modifier,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        selectable = selectable,
        bold = bold,
        style = style,
        surface = surface
    )
}

/**
 * This preview covers each wrapper at several sizes and colors. Feature Medium and Feature Large
 * render alike because they share a style.
 */
@Preview(showBackground = true)
@Composable
fun VDSTextPreview() {
    VDSTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            VDSTitle(
                text = "Title Large",
                size = VDSTitleSize.Large,
                color = VDSTextColor.Primary
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSTitle(
                text = "Title Medium",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Secondary
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSTitle(
                text = "Title Small",
                size = VDSTitleSize.Small,
                color = VDSTextColor.Disabled
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSTitle(
                text = "Title XL",
                size = VDSTitleSize.XLarge,
                color = VDSTextColor.Custom,
                customColor = VDSColors.blackBerry
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSTitle(
                text = "Title XXL",
                size = VDSTitleSize.XXLarge,
                color = VDSTextColor.Custom,
                customColor = VDSColors.royalPurple
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSBody(
                text = "Body Large",
                size = VDSBodySize.Large,
                color = VDSTextColor.Primary
            )
            VDSBody(
                text = "Body Medium",
                size = VDSBodySize.Medium,
                color = VDSTextColor.Secondary
            )
            VDSBody(
                text = "Body Small",
                size = VDSBodySize.Small,
                color = VDSTextColor.Disabled
            )
            VDSBody(
                text = "Bold Body Example",
                size = VDSBodySize.Medium,
                color = VDSTextColor.Primary,
                bold = true
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSLabel(
                text = "Label Large",
                size = VDSLabelSize.Large,
                color = VDSTextColor.Primary
            )
            VDSLabel(
                text = "Label Medium",
                size = VDSLabelSize.Medium,
                color = VDSTextColor.Secondary
            )
            VDSLabel(
                text = "Label Small",
                size = VDSLabelSize.Small,
                color = VDSTextColor.Disabled
            )
            VDSLabel(
                text = "Bold Label Example",
                size = VDSLabelSize.Medium,
                color = VDSTextColor.Primary,
                bold = true
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSFeature(
                text = "Feature Large",
                size = VDSFeatureSize.Large,
                color = VDSTextColor.Primary
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSFeature(
                text = "Feature Medium",
                size = VDSFeatureSize.Medium,
                color = VDSTextColor.Secondary
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSFeature(
                text = "Feature Small",
                size = VDSFeatureSize.Small,
                color = VDSTextColor.Disabled
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSFeature(
                text = "Bold Feature Example",
                size = VDSFeatureSize.Large,
                color = VDSTextColor.Primary,
                bold = true
            )
        }
    }
}

/**
 * The nested columns use fixed light background values to check contrast, so this preview does not
 * follow dark theme.
 */
@Preview(showBackground = true)
@Composable
fun VDSTextColorsPreview() {
    VDSTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            VDSTitle(
                text = "Primary Text",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Primary
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Secondary Text",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Secondary
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Disabled Text",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Disabled
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Inverse Text",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Inverse,
                modifier = Modifier.padding(8.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Error Text",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Error
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Custom Color Text - Black Berry",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Custom,
                customColor = VDSColors.blackBerry
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Custom Color Text - Royal Purple",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Custom,
                customColor = VDSColors.royalPurple
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Custom Color Text - Wattle",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Custom,
                customColor = VDSColors.wattle
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Custom Color Text - Mango Madness",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Custom,
                customColor = VDSColors.mangoMadness
            )
            Spacer(modifier = Modifier.height(4.dp))
            VDSTitle(
                text = "Custom Color Text - Scampi",
                size = VDSTitleSize.Medium,
                color = VDSTextColor.Custom,
                customColor = VDSColors.scampi
            )
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .background(SemanticColors.Background.Secondary.Light.value)
                    .padding(16.dp)
            ) {
                VDSTitle(
                    text = "Primary Text on Secondary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary
                )
                Spacer(modifier = Modifier.height(4.dp))
                VDSTitle(
                    text = "Secondary Text on Secondary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Secondary
                )
                Spacer(modifier = Modifier.height(4.dp))
                VDSTitle(
                    text = "Inverse Text on Secondary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Inverse,
                    modifier = Modifier.padding(8.dp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This repeats the entry above with the same text and color.
                VDSTitle(
                    text = "Inverse Text on Secondary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Inverse,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .background(SemanticColors.Surface.tertiary)
                    .padding(16.dp)
            ) {
                VDSTitle(
                    text = "Primary Text on Tertiary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary
                )
                Spacer(modifier = Modifier.height(4.dp))
                VDSTitle(
                    text = "Secondary Text on Tertiary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Secondary
                )
                Spacer(modifier = Modifier.height(4.dp))
                VDSTitle(
                    text = "Inverse Text on Tertiary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Inverse,
                    modifier = Modifier.padding(8.dp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                VDSTitle(
                    text = "High Contrast Text on Tertiary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Inverse,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .background(SemanticColors.Background.Primary.Light.value)
                    .padding(16.dp)
            ) {
                // The text says Tertiary but the background here is Primary.
                VDSTitle(
                    text = "High Contrast Text on Tertiary Background",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary
                )
            }
        }
    }
}

/**
 * These calls go straight to VDSText because superscript is only exposed there. None of the sample
 * texts contain digits, so no glyphs are replaced and only the micro styling shows.
 */
@Preview(showBackground = true)
@Composable
fun VDSSuperPreview() {
    VDSTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            VDSText(
                text = "Superscript Normal",
                color = VDSTextColor.Primary,
                superscript = true
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSText(
                text = "Superscript Bold",
                color = VDSTextColor.Secondary,
                bold = true,
                superscript = true
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSText(
                text = "Strikethrough Superscript",
                color = VDSTextColor.Disabled,
                strikethrough = true,
                superscript = true
            )
            Spacer(modifier = Modifier.height(8.dp))
            VDSText(
                text = "Bold Strikethrough Superscript",
                color = VDSTextColor.Error,
                bold = true,
                strikethrough = true,
                superscript = true
            )
        }
    }
}

/**
 * VDSText: Foundation-level text primitive for VDS typography.
 *
 * ## When to Use
 * - As the base for all typographic components in the system.
 * - When you need direct control over text primitive, color, and style.
 * - Prefer VDSTitle/VDSBody/VDSLabel/VDSFeature/VDSMicro for most UI, but use VDSText for advanced or custom cases.
 *
 * @param text The text to display.
 * @param primitive Text primitive variant (H1–H6, P, SPAN) for semantic context and default sizing.
 * @param color Semantic text color from theme.
 * @param customColor Custom color to use when [color] is [VDSTextColor.Custom].
 * @param modifier Layout modifier.
 * @param align Text alignment.
 * @param overflow Overflow handling (Clip or Ellipsis).
 * @param maxLines Maximum number of lines.
 * @param selectable Whether the text is selectable.
 * @param bold Whether to render the text in bold weight.
 * @param strikethrough Whether to apply a line-through decoration.
 * @param superscript Whether to render digits as superscript characters in the micro style.
 * @param style Optional custom TextStyle override (ignored when [superscript] is set).
 * @param surface VDSSurface context for color overrides (optional).
 *
 * ## Usage Example
 * ```kotlin
 * VDSText("Major Title", primitive = VDSTextPrimitive.H1, bold = true)
 * VDSText("Subtitle", primitive = VDSTextPrimitive.H2)
 * VDSText("Section", primitive = VDSTextPrimitive.H3)
 * VDSText("Emphasized", primitive = VDSTextPrimitive.H4, bold = true)
 * VDSText("Body", primitive = VDSTextPrimitive.P)
 * VDSText("Custom", primitive = VDSTextPrimitive.P, style = VDSCore.rememberVDSTheme().typography.featureLarge)
 * ```
 */
@Composable
fun VDSText(
    text: String,
    primitive: VDSTextPrimitive = VDSTextPrimitive.P,
    color: VDSTextColor = VDSTextColor.Primary,
    customColor: Color? = null,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    selectable: Boolean = false,
    bold: Boolean = false,
    strikethrough: Boolean = false,
    superscript: Boolean = false,
    style: TextStyle? = null,
    surface: com.evsarix.android.theme.VDSSurface? = null
) {
    // Digits are replaced by their Unicode superscript forms; other characters stay as they are
    val displayText = if (superscript) {
        // The mapping is per character, so the string length never changes. Digits map to their
        // superscript code points and everything else passes through. Only the characters 0 to 9
        // change, so "x2" becomes "x²" while letters and signs stay on the baseline. An empty
        // string stays empty.
        text.map { char ->
            when (char) {
                '0' -> '\u2070'
                '1' -> '\u00b9'
                '2' -> '\u00b2'
                '3' -> '\u00b3'
                '4' -> '\u2074'
                '5' -> '\u2075'
                '6' -> '\u2076'
                '7' -> '\u2077'
                '8' -> '\u2078'
                '9' -> '\u2079'
                else -> char
            }
        }.joinToString("")
    } else text

    val theme = VDSCore.rememberVDSTheme()
    val themeTypo = theme.typography

    // Superscript takes priority over the primitive. The micro style is used whatever primitive is
    // given, and the caller's style is ignored later for the same reason, so the superscript
    // glyphs always render at the smallest size.
    val resolvedStyle = if (superscript) {
        themeTypo.micro
    } else {
        // These are defaults only. A style passed by the caller wins over them unless superscript
        // is set. H4 to H6 reuse the body scale and P and SPAN share bodyMedium, so those
        // primitives differ only in semantics, not in size.
        when (primitive) {
            VDSTextPrimitive.H1 -> themeTypo.headingLarge
            VDSTextPrimitive.H2 -> themeTypo.headingMedium
            VDSTextPrimitive.H3 -> themeTypo.headingSmall
            VDSTextPrimitive.H4 -> themeTypo.bodyLarge
            VDSTextPrimitive.H5 -> themeTypo.bodyMedium
            VDSTextPrimitive.H6 -> themeTypo.bodySmall // label/subtitle sizing
            VDSTextPrimitive.P -> themeTypo.bodyMedium
            VDSTextPrimitive.SPAN -> themeTypo.bodyMedium
        }
    }

    // Colors come from the current theme on every composition, so a theme change updates the text
    // without any state being held here.
    val resolvedColor = when (color) {
        VDSTextColor.Primary -> theme.colors.text.primary
        VDSTextColor.Secondary -> theme.colors.text.secondary
        VDSTextColor.Disabled -> theme.colors.text.disabled
        VDSTextColor.Inverse -> theme.colors.text.inverse
        VDSTextColor.Error -> theme.colors.text.error
        // Custom with no customColor falls back to the primary text color rather than failing. A
        // customColor passed with any other semantic color is ignored.
        VDSTextColor.Custom -> customColor ?: theme.colors.text.primary
    }

    // Superscript text always uses the micro style, even when a custom style is passed
    val baseStyle = if (superscript) resolvedStyle else style ?: resolvedStyle

    // Strikethrough replaces any decoration the base style had. When it is off, the decoration is
    // set to null, so an underline from the theme or from a custom style is always dropped. Bold
    // only overrides the weight and keeps the style's own weight otherwise.
    val finalStyle = baseStyle.copy(
        color = resolvedColor,
        fontWeight = if (bold) FontWeight.Bold else baseStyle.fontWeight,
        textDecoration = if (strikethrough) TextDecoration.LineThrough else null
    )

    // Every H level counts as a heading for accessibility, even H4 to H6, which borrow body
    // styles. The heading flag follows the primitive, not the visual size. P and SPAN never get
    // it.
    val isHeading = primitive == VDSTextPrimitive.H1 ||
            primitive == VDSTextPrimitive.H2 ||
            primitive == VDSTextPrimitive.H3 ||
            primitive == VDSTextPrimitive.H4 ||
            primitive == VDSTextPrimitive.H5 ||
            primitive == VDSTextPrimitive.H6

    // The heading semantics go on the caller's modifier, so they apply to the same node as the
    // text. mergeDescendants is false, so this node does not absorb the semantics of its children.
    val semanticsModifier = if (isHeading) {
        modifier.semantics(mergeDescendants = false) {
            heading()
        }
    } else modifier

    // The text and all resolved values are captured once here, so both branches below render
    // identical content.
    val textComposable: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = displayText,
            modifier = semanticsModifier,
            textAlign = align,
            overflow = overflow,
            maxLines = maxLines,
            style = finalStyle
        )
    }

    // The same lambda is used in both branches, so selectable only changes the wrapper, not the
    // text node or its modifiers. The wrapper is inside the modifier chain, so padding and
    // semantics passed in still apply to the Text itself.
    if (selectable) {
        SelectionContainer { textComposable() }
    } else {
        textComposable()
    }
}
