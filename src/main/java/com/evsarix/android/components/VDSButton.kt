/*
 * Renders a themed, rounded button whose colors, border, padding and minimum size come from a
 * VDSButtonStyles object built by the VDSTheme.buttonStyles extension. VDSButton asks the theme
 * for styles, lets the optional color arguments override them, and stacks modifiers on a Box
 * around a centered VDSBody label. buttonStyles picks three colors by use and enabled state.
 * getCommonButtonProperties then writes the shared shape, border, focus and padding values into
 * that same object and calls getButtonSpacingProperties for the minimum size. Focus is held in
 * local state so a second border can act as a focus ring.
 */
package com.evsarix.android.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSpacing
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * VDS button: a clickable, focusable box with a centered body label.
 *
 * [containerColor], [borderColor] and [textColor] override the colors
 * resolved from the theme for the given [use] and [enabled] state.
 */
@Composable
fun VDSButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: VDSButtonSize = VDSButtonSize.Large,
    use: VDSButtonUse = VDSButtonUse.Primary,
    display: VDSButtonDisplay = VDSButtonDisplay.Flex,
    enabled: Boolean = true,
    // "auto", or "autoTight" for narrower horizontal padding on large buttons
    width: String = "auto",

    // Customization
    surface: VDSSurface? = null,
    containerColor: Color? = null,
    borderColor: Color? = null,
    textColor: Color? = null,
) {
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    // Set only by onFocusChanged below; a change recomposes the button, so focusBorder is rebuilt.
    var isFocused by remember { mutableStateOf(false) }
    val localFocusRequester = remember { FocusRequester() }
    val vdsTheme = VDSInteractive.rememberVDSTheme()
    val styles = vdsTheme.buttonStyles(
        use = use,
        enabled = enabled,
        size = size,
        width = width,
    )

    // A non-null argument always wins over the theme value, so a passed color stays fixed even
    // when enabled is false and the theme would switch to its disabled colors.
    val resolvedContainerColor = containerColor ?: styles.background
    val resolvedBorderColor = borderColor ?: styles.border
    val resolvedTextColor = textColor ?: styles.text
    // The ring needs both focus and enabled, so a disabled button that still holds focus shows
    // only its normal border.
    val focusBorder = if (isFocused && enabled) {
        Modifier.border(
            border = BorderStroke(styles.focusBorderWidth, styles.focusRingColor),
            shape = RoundedCornerShape(styles.borderRadius)
        )
    } else {
        Modifier
    }

    // Modifier order matters. clip comes before background so the fill takes the rounded shape.
    // focusBorder follows the normal border so the ring draws over it. padding is last so it sits
    // inside the clickable, bordered area. indication = null turns off the default press
    // indication.
    Box(
        modifier = modifier
            .defaultMinSize(
                minWidth = styles.minWidth,
                minHeight = styles.minHeight
            )
            .clip(RoundedCornerShape(styles.borderRadius))
            .background(resolvedContainerColor)
            .border(
                border = BorderStroke(styles.borderWidth, resolvedBorderColor),
                shape = RoundedCornerShape(styles.borderRadius),
            )
            .then(focusBorder)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
                enabled = enabled,
                role = Role.Button,
            )
            .focusRequester(localFocusRequester)
            .onFocusChanged { state ->
                isFocused = state.isFocused
            }
            .padding(styles.padding),
        contentAlignment = Alignment.Center,
    ) {
        // Label size is fixed at Medium for both button sizes; only padding and minimum size
        // differ between Small and Large.
        VDSBody(
            text = text,
            size = VDSBodySize.Medium,
            color = VDSTextColor.Custom,
            customColor = resolvedTextColor,
            align = TextAlign.Center,
        )
    }
}

/**
 * Builds a fresh VDSButtonStyles on each call, with the when over enabled and use choosing among
 * four color sets. For example, a disabled Primary passes interactiveDisabled twice and
 * elementInverse once, and both Secondary cases pass Color.Transparent first.
 */
fun VDSTheme.buttonStyles(
    use: VDSButtonUse,
    enabled: Boolean = true,
    size: VDSButtonSize = VDSButtonSize.Large,
    width: String = "auto",
): VDSButtonStyles {
    val styles = if (enabled) {
        when (use) {
            VDSButtonUse.Primary -> VDSButtonStyles(
                colors.backgroundInverse,
                colors.elementInverse,
                colors.elementPrimary,
            )
            VDSButtonUse.Secondary -> VDSButtonStyles(
                Color.Transparent,
                colors.elementPrimary,
                colors.elementPrimary,
            )
        }
    } else {
        when (use) {
            VDSButtonUse.Primary -> VDSButtonStyles(
                colors.interactiveDisabled,
                colors.elementInverse,
                colors.interactiveDisabled,
            )
            VDSButtonUse.Secondary -> VDSButtonStyles(
                Color.Transparent,
                colors.interactiveDisabled,
                colors.interactiveDisabled,
            )
        }
    }
    // This must run before the return, because it writes the shape, border, focus, padding and
    // size fields that the constructor calls above do not set.
    getCommonButtonProperties(styles, size, width)
    return styles
}

/**
 * Mutates the passed object in place. Only a width exactly equal to "autoTight" selects tight
 * padding; any other string, including "auto", gives normal padding.
 */
private fun VDSTheme.getCommonButtonProperties(
    buttonStyles: VDSButtonStyles,
    buttonSize: VDSButtonSize,
    width: String,
) {
    buttonStyles.borderRadius = 24.dp
    buttonStyles.borderWidth = sizes.borderWidth
    buttonStyles.focusBorderWidth = 2.dp
    buttonStyles.focusRingColor = colors.focusRing
    buttonStyles.padding = getPadding(buttonSize, width == "autoTight")
    getButtonSpacingProperties(buttonStyles, buttonSize)
}

/**
 * Both sizes share a 76.dp minimum width, and only the minimum height differs: 32.dp for Small and
 * 44.dp for Large. These are minimums, so a long label still widens the button.
 */
private fun VDSTheme.getButtonSpacingProperties(
    buttonStyles: VDSButtonStyles,
    buttonSize: VDSButtonSize,
) {
    when (buttonSize) {
        VDSButtonSize.Small -> {
            buttonStyles.minWidth = 76.dp
            buttonStyles.minHeight = 32.dp
        }
        VDSButtonSize.Large -> {
            buttonStyles.minWidth = 76.dp
            buttonStyles.minHeight = 44.dp
        }
    }
}

/**
 * tight affects only Large, which uses space5X instead of space6X horizontally. Small always uses
 * space4X by space2X.
 */
private fun VDSTheme.getPadding(size: VDSButtonSize, tight: Boolean = false): PaddingValues {
    return when (size) {
        VDSButtonSize.Small -> PaddingValues(
            horizontal = spacing.space4X,
            vertical = spacing.space2X,
        )
        VDSButtonSize.Large -> {
            val vdsSpacing: VDSSpacing = spacing
            PaddingValues(
                horizontal = if (tight) vdsSpacing.space5X else vdsSpacing.space6X,
                vertical = spacing.space3X,
            )
        }
    }
}

/**
 * Shows primary, secondary, disabled and small variants on the light surface, each with an empty
 * click handler.
 */
@Preview(name = "VDS Button - Light Surface", showBackground = true)
@Composable
fun VDSButtonLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(16.dp)) {
            VDSButton(text = "Primary Button", onClick = {})
            VDSButton(text = "Secondary Button", onClick = {}, use = VDSButtonUse.Secondary)
            VDSButton(text = "Disabled Button", onClick = {}, enabled = false)
            VDSButton(text = "Small Button", onClick = {}, size = VDSButtonSize.Small)
        }
    }
}

/**
 * Shows the same four variants as the light preview, under the dark surface.
 */
@Preview(name = "VDS Button - Dark Surface", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
fun VDSButtonDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(16.dp)) {
            VDSButton(text = "Primary Button", onClick = {})
            VDSButton(text = "Secondary Button", onClick = {}, use = VDSButtonUse.Secondary)
            VDSButton(text = "Disabled Button", onClick = {}, enabled = false)
            VDSButton(text = "Small Button", onClick = {}, size = VDSButtonSize.Small)
        }
    }
}
