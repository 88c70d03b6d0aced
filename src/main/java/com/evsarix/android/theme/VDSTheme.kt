/*
 * Builds the VDS design-token theme for Jetpack Compose and publishes it in two forms: as a
 * VDSTheme value through LocalVDSTheme, and as a Material 3 color scheme and typography through
 * MaterialTheme. The VDSTheme composable picks a light or dark surface and calls the private
 * builders, which turn token objects into VDSColors, VDSTypography, VDSSpacing and VDSSizes. It
 * then wraps content in the provider, with MaterialTheme nested inside. vdsTheme() and the
 * MaterialTheme.vdsColors and vdsTypography extensions only read the composition local, so they
 * work only inside content passed to VDSTheme. The builders hold no state and build new objects on
 * each VDSTheme call.
 */
package com.evsarix.android.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.evsarix.android.tokens.accessibility.AccessibilityTokens
import com.evsarix.android.tokens.color.ColorPalette
import com.evsarix.android.tokens.color.SemanticColors
import com.evsarix.android.tokens.layout.LayoutTokens
import com.evsarix.android.tokens.typography.TypographyTokens

/**
 * Compose-ready theme wrapper that groups all VDS design token categories
 * into a single immutable value.
 */
data class VDSTheme(
    val surface: VDSSurface,
    val colors: VDSColors,
    val typography: VDSTypography,
    val spacing: VDSSpacing,
    val sizes: VDSSizes,
)

/**
 * Carries the active theme down the composition. Because it is a static local, a change to the
 * provided value recomposes the whole provided subtree rather than tracking individual readers,
 * which fits a value that changes rarely, such as a light-to-dark switch.
 */
val LocalVDSTheme =
    staticCompositionLocalOf<VDSTheme> {
        /**
         * The default factory runs only when the local is read with no provider above it. error()
         * then throws IllegalStateException, so any read outside VDSTheme content fails at once
         * instead of returning an empty theme.
         */
        error("No VDS theme provided")
    }

/**
 * Wrap content in this once, near the root. It resolves the surface, builds every token group for
 * that surface, and provides both the VDS value and a matching MaterialTheme. Stock Material 3
 * components and VDS-aware code then read colors and type derived from the same tokens.
 */
@Composable
fun VDSTheme(
    surface: VDSSurface =
        if (isSystemInDarkTheme()) {
            // The default follows the system setting and is evaluated during composition, so a
            // system dark-mode change recomposes this call and flips the surface. Passing an
            // explicit surface pins it regardless of the system.
            VDSSurface.Dark
        } else {
            // Light is chosen whenever the system reports no dark theme.
            VDSSurface.Light
        },
    content: @Composable () -> Unit,
) {
    // The when is an expression with no else branch, so the compiler requires these cases to cover
    // every VDSSurface value. Adding a surface makes this fail to compile until a builder exists
    // for it.
    val colors =
        when (surface) {
            // Each builder stamps its own surface into VDSColors, and toMaterial3ColorScheme later
            // reads that field to pick the Material builder.
            VDSSurface.Light -> vdsLightColors()
            VDSSurface.Dark -> vdsDarkColors()
        }
    // Typography does not depend on the surface, so light and dark themes get identical text
    // styles and only the colors change.
    val typography = vdsTypography()

    // Spacing and sizes come from fixed layout tokens, so they are also identical for both
    // surfaces. Nothing here is remembered, so each recomposition of VDSTheme rebuilds all four
    // groups.
    val theme =
        VDSTheme(
            surface = surface,
            colors = colors,
            typography = typography,
            spacing = vdsSpacing(),
            sizes = vdsSizes(),
        )

    // Maps VDS styles onto 11 of the 15 Material 3 slots: display from feature, headline from
    // heading, body from body, and labelMedium and labelSmall from caption. titleLarge,
    // titleMedium, titleSmall and labelLarge are not passed, so they keep the Typography
    // constructor defaults. A Material component that styles itself with one of those slots
    // renders in Material's stock type, not a VDS style.
    val materialTypography =
        Typography(
            displayLarge = typography.featureLarge,
            displayMedium = typography.featureMedium,
            displaySmall = typography.featureSmall,
            headlineLarge = typography.headingLarge,
            headlineMedium = typography.headingMedium,
            headlineSmall = typography.headingSmall,
            bodyLarge = typography.bodyLarge,
            bodyMedium = typography.bodyMedium,
            bodySmall = typography.bodySmall,
            labelMedium = typography.captionMedium,
            labelSmall = typography.captionSmall,
        )

    // Content runs inside both the provider and MaterialTheme, so it can read either LocalVDSTheme
    // or MaterialTheme.colorScheme. Both come from the same colors value, which keeps them in step
    // for the chosen surface.
    CompositionLocalProvider(
        LocalVDSTheme provides theme,
    ) {
        // For the same surface, MaterialTheme.colorScheme.primary is the same Color as
        // vdsColors.elementPrimary, because the scheme is derived from the VDSColors just
        // provided.
        MaterialTheme(
            colorScheme = colors.toMaterial3ColorScheme(),
            typography = materialTypography,
            content = content,
        )
    }
}

/**
 * Shorthand for reading the local. Called outside VDSTheme content, it throws the
 * IllegalStateException from the default factory.
 */
@Composable
fun vdsTheme(): VDSTheme = LocalVDSTheme.current

val MaterialTheme.vdsColors: VDSColors
    @Composable
    get() = LocalVDSTheme.current.colors

val MaterialTheme.vdsTypography: VDSTypography
    /**
     * Returns the full VDSTypography, including styles with no Material slot, such as the Bold and
     * micro variants. The Material slots hold a subset of these same TextStyle objects.
     */
    @Composable
    get() = LocalVDSTheme.current.typography

/**
 * Chooses the Material builder from the surface stored in VDSColors rather than from a separate
 * flag, so the scheme always matches the palette it came from. Both branches map the same ten
 * roles in the same way. They differ only in the defaults lightColorScheme and darkColorScheme
 * supply for roles not passed, such as tertiary, outline and the container colors. Example: dark
 * colors take the else branch, so primary becomes SemanticColors.Element.Primary.OnDark.value.
 */
private fun VDSColors.toMaterial3ColorScheme(): ColorScheme =
    if (surface == VDSSurface.Light) {
        // background and surface share backgroundPrimary, and onBackground and onSurface share
        // elementPrimary, so Material surfaces render like the page background. onSecondary is
        // backgroundPrimary, so content on a secondary-colored fill takes the page background
        // color.
        lightColorScheme(
            primary = elementPrimary,
            onPrimary = elementInverse,
            secondary = elementSecondary,
            onSecondary = backgroundPrimary,
            background = backgroundPrimary,
            onBackground = elementPrimary,
            surface = backgroundPrimary,
            onSurface = elementPrimary,
            error = feedbackError,
            onError = elementInverse,
        )
    } else {
        // Uses the same mapping over dark defaults. Changing a role in one branch but not the
        // other makes light and dark Material components diverge.
        darkColorScheme(
            primary = elementPrimary,
            onPrimary = elementInverse,
            secondary = elementSecondary,
            onSecondary = backgroundPrimary,
            background = backgroundPrimary,
            onBackground = elementPrimary,
            surface = backgroundPrimary,
            onSurface = elementPrimary,
            error = feedbackError,
            onError = elementInverse,
        )
    }

/**
 * Builds dark-surface colors from the OnDark and Dark token variants. The leading named arguments
 * must stay in the constructor's declared order, because Kotlin allows positional arguments after
 * named ones only when each named argument sits in its own position. The unnamed Color values bind
 * purely by position, so adding, removing or reordering a Color parameter of VDSColors shifts them
 * without a compile error. focusRing reuses Interactive.Active.OnDark, the same value
 * AccessibilityTokens.FocusRing.Color.OnDark exposes.
 */
private fun vdsDarkColors(): VDSColors =
    VDSColors(
        surface = VDSSurface.Dark,
        backgroundPrimary = SemanticColors.Background.Primary.Dark.value,
        backgroundSecondary = SemanticColors.Background.Secondary.Dark.value,
        backgroundInverse = SemanticColors.Background.Primary.Inverse.Dark.value,
        elementPrimary = SemanticColors.Element.Primary.OnDark.value,
        elementSecondary = SemanticColors.Element.Secondary.OnDark.value,
        elementInverse = SemanticColors.Element.Primary.Inverse.OnDark.value,
        interactiveActive = SemanticColors.Interactive.Active.OnDark.value,
        interactiveHover = SemanticColors.Interactive.Hover.OnDark.value,
        interactiveDisabled = SemanticColors.Interactive.Disabled.OnDark.value,
        feedbackError = SemanticColors.Feedback.Error.OnDark.value,
        feedbackSuccess = SemanticColors.Feedback.Success.OnDark.value,
        feedbackWarning = SemanticColors.Feedback.Warning.OnDark.value,
        feedbackInfo = SemanticColors.Feedback.Info.OnDark.value,
        focusRing = SemanticColors.Interactive.Active.OnDark.value,
        // The remaining colors are passed in constructor order
        ColorPalette.red,
        ColorPalette.yellow500,
        ColorPalette.green600,
        ColorPalette.blue600,
        ColorPalette.orange600,
        ColorPalette.gray900,
        ColorPalette.white,
        ColorPalette.gray600,
        ColorPalette.white,
        ColorPalette.red,
        ColorPalette.white,
        ColorPalette.green600,
        ColorPalette.white,
        ColorPalette.yellow500,
        ColorPalette.gray900,
        ColorPalette.blue600,
        ColorPalette.white,
        SemanticColors.Element.Primary.OnDark.value,
        SemanticColors.Element.Secondary.OnDark.value,
        SemanticColors.Interactive.Disabled.OnDark.value,
        SemanticColors.Element.Primary.Inverse.OnDark.value,
        SemanticColors.Icon.inverse,
        SemanticColors.Icon.secondary,
        SemanticColors.Icon.disabled,
        SemanticColors.Icon.primary,
        SemanticColors.Background.Primary.Dark.value,
        SemanticColors.Background.Secondary.Dark.value,
        SemanticColors.Surface.tertiary,
        SemanticColors.Surface.disabled,
        SemanticColors.Border.primary,
        SemanticColors.Border.secondary,
        SemanticColors.Border.tertiary,
        VDSTextColors(
            primary = SemanticColors.Element.Primary.OnDark.value,
            secondary = SemanticColors.Element.Secondary.OnDark.value,
            disabled = SemanticColors.Interactive.Disabled.OnDark.value,
            inverse = SemanticColors.Element.Primary.Inverse.OnDark.value,
            error = SemanticColors.Feedback.Error.OnDark.value
        ),
        VDSSemanticColors(
            error = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Error.OnDark.value,
                secondary = ColorPalette.red,
                background = ColorPalette.orange900
            ),
            success = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Success.OnDark.value,
                secondary = ColorPalette.green400,
                background = ColorPalette.green900
            ),
            warning = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Warning.OnDark.value,
                secondary = ColorPalette.orange400,
                background = ColorPalette.yellow900
            ),
            info = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Info.OnDark.value,
                secondary = ColorPalette.blue400,
                background = ColorPalette.blue900
            )
        ),
    )

/**
 * Light counterpart of vdsDarkColors, with the same argument layout, so the same positional
 * binding applies. The dark builder fills the first positional block from ColorPalette values;
 * this one draws it from SemanticColors.Badges, Icon and Surface tokens. In both builders,
 * VDSTextColors repeats the element colors and takes error from the error feedback token. Each
 * semantic variant pairs the feedback token with a palette shade that is the same in both
 * builders. Example: success is Feedback.Success.OnLight, green400, green100 here, versus
 * Feedback.Success.OnDark, green400, green900 in the dark builder.
 */
private fun vdsLightColors(): VDSColors =
    VDSColors(
        surface = VDSSurface.Light,
        backgroundPrimary = SemanticColors.Background.Primary.Light.value,
        backgroundSecondary = SemanticColors.Background.Secondary.Light.value,
        backgroundInverse = SemanticColors.Background.Primary.Inverse.Light.value,
        elementPrimary = SemanticColors.Element.Primary.OnLight.value,
        elementSecondary = SemanticColors.Element.Secondary.OnLight.value,
        elementInverse = SemanticColors.Element.Primary.Inverse.OnLight.value,
        interactiveActive = SemanticColors.Interactive.Active.OnLight.value,
        interactiveHover = SemanticColors.Interactive.Hover.OnLight.value,
        interactiveDisabled = SemanticColors.Interactive.Disabled.OnLight.value,
        feedbackError = SemanticColors.Feedback.Error.OnLight.value,
        feedbackSuccess = SemanticColors.Feedback.Success.OnLight.value,
        feedbackWarning = SemanticColors.Feedback.Warning.OnLight.value,
        feedbackInfo = SemanticColors.Feedback.Info.OnLight.value,
        focusRing = SemanticColors.Interactive.Active.OnLight.value,
        // The remaining colors are passed in constructor order
        SemanticColors.Badges.Background.Red.OnLight.value,
        SemanticColors.Badges.Background.Yellow.OnLight.value,
        SemanticColors.Badges.Background.Green.OnLight.value,
        SemanticColors.Badges.blue600,
        SemanticColors.Badges.orange600,
        SemanticColors.Icon.primary,
        SemanticColors.Surface.primary,
        SemanticColors.Badges.Badge.Default.background,
        SemanticColors.Badges.Badge.Default.text,
        SemanticColors.Badges.Badge.Red.background,
        SemanticColors.Badges.Badge.Red.text,
        SemanticColors.Badges.Badge.Green.background,
        SemanticColors.Badges.Badge.Green.text,
        SemanticColors.Badges.Badge.Warning.background,
        SemanticColors.Badges.Badge.Warning.text,
        SemanticColors.Badges.Badge.Blue.background,
        SemanticColors.Badges.Badge.Blue.text,
        SemanticColors.Element.Primary.OnLight.value,
        SemanticColors.Element.Secondary.OnLight.value,
        SemanticColors.Interactive.Disabled.OnLight.value,
        SemanticColors.Element.Primary.Inverse.OnLight.value,
        SemanticColors.Icon.primary,
        SemanticColors.Icon.secondary,
        SemanticColors.Icon.disabled,
        SemanticColors.Icon.inverse,
        SemanticColors.Surface.primary,
        SemanticColors.Surface.secondary,
        SemanticColors.Surface.tertiary,
        SemanticColors.Surface.disabled,
        SemanticColors.Border.primary,
        SemanticColors.Border.secondary,
        SemanticColors.Border.tertiary,
        VDSTextColors(
            primary = SemanticColors.Element.Primary.OnLight.value,
            secondary = SemanticColors.Element.Secondary.OnLight.value,
            disabled = SemanticColors.Interactive.Disabled.OnLight.value,
            inverse = SemanticColors.Element.Primary.Inverse.OnLight.value,
            error = SemanticColors.Feedback.Error.OnLight.value
        ),
        VDSSemanticColors(
            error = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Error.OnLight.value,
                secondary = ColorPalette.red,
                background = ColorPalette.orange100
            ),
            success = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Success.OnLight.value,
                secondary = ColorPalette.green400,
                background = ColorPalette.green100
            ),
            warning = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Warning.OnLight.value,
                secondary = ColorPalette.orange400,
                background = ColorPalette.yellow100
            ),
            info = VDSSemanticColorVariant(
                primary = SemanticColors.Feedback.Info.OnLight.value,
                secondary = ColorPalette.blue400,
                background = ColorPalette.blue100
            )
        ),
    )

/**
 * Copies the LayoutTokens spacing scale one-to-one. Only the listed multiples are filled, from 1X
 * up to 24X, with gaps above 6X.
 */
private fun vdsSpacing(): VDSSpacing =
    VDSSpacing(
        space1X = LayoutTokens.Space.space1X,
        space2X = LayoutTokens.Space.space2X,
        space3X = LayoutTokens.Space.space3X,
        space4X = LayoutTokens.Space.space4X,
        space5X = LayoutTokens.Space.space5X,
        space6X = LayoutTokens.Space.space6X,
        space8X = LayoutTokens.Space.space8X,
        space12X = LayoutTokens.Space.space12X,
        space16X = LayoutTokens.Space.space16X,
        space20X = LayoutTokens.Space.space20X,
        space24X = LayoutTokens.Space.space24X,
    )

/**
 * Gathers component sizes, corner radii and stroke widths from LayoutTokens, plus the focus ring
 * width and offset from AccessibilityTokens, both 2.dp as defined there. borderWidth takes the
 * thin stroke, and borderRadiusButton takes the large button radius.
 */
private fun vdsSizes(): VDSSizes =
    VDSSizes(
        buttonSmall = LayoutTokens.Size.Button.small,
        buttonLarge = LayoutTokens.Size.Button.large,
        iconSmall = LayoutTokens.Size.Icon.small,
        iconMedium = LayoutTokens.Size.Icon.medium,
        iconLarge = LayoutTokens.Size.Icon.large,
        borderRadiusTiny = LayoutTokens.BorderRadius.tiny,
        borderRadiusSmall = LayoutTokens.BorderRadius.small,
        borderRadiusMedium = LayoutTokens.BorderRadius.medium,
        borderRadiusLarge = LayoutTokens.BorderRadius.large,
        borderRadiusButton = LayoutTokens.BorderRadius.Button.large,
        borderWidth = LayoutTokens.BorderWidth.thin,
        focusRingWidth = AccessibilityTokens.FocusRing.borderWidth,
        focusRingOffset = AccessibilityTokens.FocusRing.spaceOffset,
    )

/**
 * Builds every text style from TypographyTokens, using the Mobile sizes for feature and title.
 * Each named Bold variant uses the primary family, bold weight and normal spacing, except
 * bodyLgBold and bodyMdBold (half spacing) and bodySmBold and microBold (tertiary family). The
 * non-bold feature, title2Xl and titleXl styles use the secondary family, light weight and quarter
 * spacing. Body sm and micro use the tertiary family, and micro reuses the Body.sm line height.
 * Three medium-weight positional styles set literal line heights of 12.sp, 14.sp and 16.sp.
 */
private fun vdsTypography(): VDSTypography =
    VDSTypography(
        fontFamilyPrimary = TypographyTokens.fontFamilyPrimary,
        fontFamilySecondary = TypographyTokens.fontFamilySecondary,
        fontFamilyTertiary = TypographyTokens.fontFamilyTertiary,
        featureXlBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.xl,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.xl,
            ),
        featureXl =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.xl,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.xl,
            ),
        featureLgBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.lg,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.lg,
            ),
        featureLg =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.lg,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.lg,
            ),
        featureMdBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.md,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.md,
            ),
        featureMd =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.md,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.md,
            ),
        featureSmBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.sm,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.sm,
            ),
        featureSm =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.sm,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.sm,
            ),
        featureXsBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.xs,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.xs,
            ),
        featureXs =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Feature.Mobile.xs,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Feature.Mobile.xs,
            ),
        title2XlBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.xxl,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.xxl,
            ),
        title2Xl =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.xxl,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.xxl,
            ),
        titleXlBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.xl,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.xl,
            ),
        titleXl =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilySecondary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.xl,
                fontWeight = TypographyTokens.FontWeight.light,
                letterSpacing = TypographyTokens.LetterSpacing.quarter,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.xl,
            ),
        titleLgBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.lg,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.lg,
            ),
        titleLg =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.lg,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.lg,
            ),
        titleMdBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.md,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.md,
            ),
        titleMd =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.md,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.md,
            ),
        titleSmBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.sm,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.sm,
            ),
        titleSm =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Title.Mobile.sm,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Title.Mobile.sm,
            ),
        bodyLgBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Body.lg,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.half,
                lineHeight = TypographyTokens.LineHeight.Body.lg,
            ),
        bodyLg =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Body.lg,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.half,
                lineHeight = TypographyTokens.LineHeight.Body.lg,
            ),
        bodyMdBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Body.md,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.half,
                lineHeight = TypographyTokens.LineHeight.Body.md,
            ),
        bodyMd =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyPrimary,
                fontSize = TypographyTokens.FontSize.Body.md,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.half,
                lineHeight = TypographyTokens.LineHeight.Body.md,
            ),
        bodySmBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyTertiary,
                fontSize = TypographyTokens.FontSize.Body.sm,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Body.sm,
            ),
        bodySm =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyTertiary,
                fontSize = TypographyTokens.FontSize.Body.sm,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Body.sm,
            ),
        microBold =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyTertiary,
                fontSize = TypographyTokens.FontSize.micro,
                fontWeight = TypographyTokens.FontWeight.bold,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Body.sm,
            ),
        micro =
            TextStyle(
                fontFamily = TypographyTokens.fontFamilyTertiary,
                fontSize = TypographyTokens.FontSize.micro,
                fontWeight = TypographyTokens.FontWeight.regular,
                letterSpacing = TypographyTokens.LetterSpacing.normal,
                lineHeight = TypographyTokens.LineHeight.Body.sm,
            ),
        // The remaining styles are passed in constructor order
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.Body.sm,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Body.sm,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Body.lg,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.half,
            lineHeight = TypographyTokens.LineHeight.Body.lg,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Title.Mobile.sm,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Title.Mobile.sm,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Title.Mobile.sm,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Title.Mobile.md,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Title.Mobile.lg,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Title.Mobile.lg,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Title.Mobile.xl,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Title.Mobile.xl,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Feature.Mobile.xs,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Feature.Mobile.xs,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Feature.Mobile.sm,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Feature.Mobile.sm,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Feature.Mobile.md,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Feature.Mobile.md,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.micro,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Body.sm,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.Body.sm,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Body.sm,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.micro,
            fontWeight = TypographyTokens.FontWeight.medium,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = 12.sp,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.Body.sm,
            fontWeight = TypographyTokens.FontWeight.medium,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = 14.sp,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Body.md,
            fontWeight = TypographyTokens.FontWeight.medium,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = 16.sp,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Body.lg,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.half,
            lineHeight = TypographyTokens.LineHeight.Body.lg,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Body.md,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.half,
            lineHeight = TypographyTokens.LineHeight.Body.md,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyPrimary,
            fontSize = TypographyTokens.FontSize.Title.Mobile.md,
            fontWeight = TypographyTokens.FontWeight.bold,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Title.Mobile.md,
        ),
        TextStyle(
            fontFamily = TypographyTokens.fontFamilyTertiary,
            fontSize = TypographyTokens.FontSize.Body.sm,
            fontWeight = TypographyTokens.FontWeight.regular,
            letterSpacing = TypographyTokens.LetterSpacing.normal,
            lineHeight = TypographyTokens.LineHeight.Body.sm,
        ),
    )
