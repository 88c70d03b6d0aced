package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.foundation.interactive.VDSInteractionState
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsColors

/**
 * Enhanced icon with state-aware color adjustment for disabled, hover, and active states,
 * plus click semantics when [onClick] is provided.
 *
 * @param imageVector The vector icon to display
 * @param contentDescription Description for accessibility (null for decorative)
 * @param modifier Modifiers to apply to the icon
 * @param size The size variant of the icon
 * @param color The color variant of the icon
 * @param customColor Custom color (used when [color] == [VDSIconColor.Custom])
 * @param state The interaction state (defaults to [VDSIconState.Default])
 * @param onClick Optional click handler; when provided, icon becomes clickable
 * @param enabled Whether the icon is enabled for interaction
 * @param surface The surface context
 * @param interactionSource Interaction source for tracking interactions
 */
@Composable
fun VDSIconEnhanced(
    imageVector: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: VDSIconSize = VDSIconSize.Medium,
    color: VDSIconColor = VDSIconColor.Primary,
    customColor: Color = Color.Unspecified,
    state: VDSIconState = VDSIconState.Default,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    surface: VDSSurface? = null,
    interactionSource: MutableInteractionSource = VDSInteractive.rememberVDSInteractionSource()
) {
    val vdsTheme = VDSInteractive.rememberVDSTheme()
    val currentSurface = surface ?: vdsTheme.surface
    
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    
    val interactionState = VDSInteractionState(
        enabled = enabled,
        pressed = isPressed,
        hovered = isHovered
    )
    
    // Determine the actual state based on interaction
    val resolvedState = when {
        // Disabled outranks pressed and hovered, so a disabled icon never shows Active or Hover
        // tint even if the source still reports a press.
        !interactionState.enabled -> VDSIconState.Disabled
        // Pressed is checked before hovered because a pointer that presses is usually also
        // hovering; in the other order Active would never be reached with a mouse.
        interactionState.pressed -> VDSIconState.Active
        interactionState.hovered -> VDSIconState.Hover
        else -> state
    }
    
    val iconSize = when (size) {
        VDSIconSize.ExtraSmall -> 16.dp
        VDSIconSize.Small -> 20.dp
        VDSIconSize.Medium -> 24.dp
        VDSIconSize.Large -> 28.dp
        VDSIconSize.ExtraLarge -> 32.dp
    }
    
    val resolved = with(vdsTheme) {
        // iconStyle returns interactiveDisabled for Disabled whatever color is, and customColor
        // only applies when color is Custom and customColor is specified; otherwise Custom falls
        // back to textPrimary.
        iconStyle(color, resolvedState, customColor)
    }
    
    val alpha = when (resolvedState) {
        // Alpha stacks on the disabled tint: a Disabled icon is both recolored by iconStyle and
        // drawn at 38% opacity.
        VDSIconState.Disabled -> 0.38f
        else -> 1f
    }
    
    // size and alpha come before clickable, so the touch target is exactly iconSize (16 to 32 dp)
    // and the disabled fade also covers the clickable area.
    val finalModifier = modifier
        .size(iconSize)
        .alpha(alpha)
        .let { baseModifier ->
            if (onClick != null) {
                baseModifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .semantics {
                        // clickable already sets Role.Button; this repeats it in a separate
                        // semantics block.
                        role = Role.Button
                    }
            } else {
                // Without onClick nothing is clickable and no role is set, so screen readers treat
                // the icon as plain content described by contentDescription.
                baseModifier
            }
        }
    
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = finalModifier,
        tint = resolved.tint
    )
}

/**
 * Enhanced icon drawn from a [Painter], with the same state handling as the vector variant.
 *
 * @param painter The painter resource to display
 * @param contentDescription Description for accessibility (null for decorative)
 * @param modifier Modifiers to apply to the icon
 * @param size The size variant of the icon
 * @param color The color variant of the icon
 * @param customColor Custom color (used when [color] == [VDSIconColor.Custom])
 * @param state The interaction state (defaults to [VDSIconState.Default])
 * @param onClick Optional click handler; when provided, icon becomes clickable
 * @param enabled Whether the icon is enabled for interaction
 * @param surface The surface context
 * @param interactionSource Interaction source for tracking interactions
 */
@Composable
fun VDSIconEnhanced(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: VDSIconSize = VDSIconSize.Medium,
    color: VDSIconColor = VDSIconColor.Primary,
    customColor: Color = Color.Unspecified,
    state: VDSIconState = VDSIconState.Default,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    surface: VDSSurface? = null,
    interactionSource: MutableInteractionSource = VDSInteractive.rememberVDSInteractionSource()
) {
    val vdsTheme = VDSInteractive.rememberVDSTheme()
    val currentSurface = surface ?: vdsTheme.surface
    
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    
    val interactionState = VDSInteractionState(
        enabled = enabled,
        pressed = isPressed,
        hovered = isHovered
    )
    
    val resolvedState = when {
        // Same precedence as the vector variant: Disabled, then Active, then Hover, then the
        // caller's state.
        !interactionState.enabled -> VDSIconState.Disabled
        interactionState.pressed -> VDSIconState.Active
        interactionState.hovered -> VDSIconState.Hover
        else -> state
    }
    
    val iconSize = when (size) {
        VDSIconSize.ExtraSmall -> 16.dp
        VDSIconSize.Small -> 20.dp
        VDSIconSize.Medium -> 24.dp
        VDSIconSize.Large -> 28.dp
        VDSIconSize.ExtraLarge -> 32.dp
    }
    
    val resolved = with(vdsTheme) {
        iconStyle(color, resolvedState, customColor)
    }
    
    val alpha = when (resolvedState) {
        VDSIconState.Disabled -> 0.38f
        else -> 1f
    }
    
    val finalModifier = modifier
        .size(iconSize)
        .alpha(alpha)
        .let { baseModifier ->
            if (onClick != null) {
                baseModifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .semantics {
                        role = Role.Button
                    }
            } else {
                baseModifier
            }
        }
    
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = finalModifier,
        tint = resolved.tint
    )
}

/**
 * Simplified icon button for common use cases.
 *
 * @param imageVector The icon to display
 * @param contentDescription Description for accessibility (required)
 * @param onClick Click handler
 * @param modifier Modifiers to apply to the button
 * @param size The size variant of the button
 * @param color The color variant of the icon
 * @param customColor Custom color (used when [color] == [VDSIconColor.Custom])
 * @param enabled Whether the button is enabled
 * @param visible Controls the visibility of the background. True for 'visible' state.
 */
@Composable
fun VDSActionIcon(
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: VDSIconSize = VDSIconSize.Small,
    color: VDSIconColor = VDSIconColor.Primary,
    customColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    visible: Boolean = true
) {
    // The visible flag is passed on explicitly because VDSIconButton defaults it to false while
    // this wrapper defaults it to true, so a resting background shows unless the caller turns it
    // off.
    VDSIconButton(
        imageVector = imageVector,
        contentDescription = contentDescription,
        onClick = onClick,
        modifier = modifier,
        size = size,
        color = color,
        customColor = customColor,
        enabled = enabled,
        visible = visible
    )
}

/**
 * Avatar icon component for user profiles.
 *
 * @param modifier Modifiers to apply to the avatar
 * @param vector Optional vector icon to display
 * @param painter Optional painter for custom avatar image
 * @param size The size of the avatar
 * @param contentDescription Description for accessibility
 * @param onClick Optional click handler
 * @param enabled Whether the avatar is enabled for interaction
 */
@Composable
fun VDSAvatarIcon(
    modifier: Modifier = Modifier,
    vector: androidx.compose.ui.graphics.vector.ImageVector? = null,
    painter: Painter? = null,
    size: VDSIconSize = VDSIconSize.Large,
    contentDescription: String? = "User avatar",
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true
) {
    val vdsTheme = VDSInteractive.rememberVDSTheme()
    
    // The container is larger than the inner icon: Large gives a 48 dp circle around a 28 dp
    // VDSIconEnhanced icon, which leaves 10 dp on each side.
    val avatarSize = when (size) {
        VDSIconSize.ExtraSmall -> 24.dp
        VDSIconSize.Small -> 32.dp
        VDSIconSize.Medium -> 40.dp
        VDSIconSize.Large -> 48.dp
        VDSIconSize.ExtraLarge -> 56.dp
    }
    
    val avatarModifier = modifier
        .size(avatarSize)
        .background(
            color = vdsTheme.colors.backgroundSecondary,
            shape = CircleShape
        )
        .let { baseModifier ->
            if (onClick != null) {
                // This clickable keeps the default indication and its own interaction source, so
                // the inner icon's source never sees these presses and the icon tint does not
                // react to clicks on the avatar.
                baseModifier.clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
            } else {
                baseModifier
            }
        }
    
    androidx.compose.foundation.layout.Box(
        modifier = avatarModifier,
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // When both are given, vector wins over painter; with neither, a Person icon in the
        // Secondary color is shown.
        when {
            vector != null -> {
                VDSIconEnhanced(
                    imageVector = vector,
                    contentDescription = contentDescription,
                    size = size,
                    color = VDSIconColor.Primary,
                    enabled = enabled
                )
            }
            painter != null -> {
                VDSIconEnhanced(
                    painter = painter,
                    contentDescription = contentDescription,
                    size = size,
                    color = VDSIconColor.Primary,
                    enabled = enabled
                )
            }
            else -> {
                // Default person icon
                VDSIconEnhanced(
                    imageVector = Icons.Default.Person,
                    contentDescription = contentDescription,
                    size = size,
                    color = VDSIconColor.Secondary,
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Core icon component with background container
 * 
 * @param modifier Modifier for component customization
 * @param icon ImageVector or the resource ID (Int) of the icon to display
 * @param size Size of the icon container
 * @param color Primary color for the icon (ignored if disabled)
 * @param backgroundColor Background color for the container
 * @param shape Corner shape for the background container
 * @param contentDescription Accessibility description for screen readers
 * @param enabled Whether the icon is interactive
 */
@Composable
fun VDSIcon(
    modifier: Modifier = Modifier,
    icon: Any? = null, // ImageVector or the resource ID (Int)
    size: Dp = 24.dp,
    color: Color = VDSCore.rememberVDSTheme().colors.iconPrimary,
    backgroundColor: Color = Color.Transparent,
    shape: Shape = RoundedCornerShape(0.dp),
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    val theme = VDSCore.rememberVDSTheme()
    // color and backgroundColor are both ignored when disabled, and the theme's disabled colors
    // are used in their place.
    val iconColor = if (enabled) color else theme.colors.iconDisabled
    val bgColor = if (enabled) backgroundColor else theme.colors.surfaceDisabled
    
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .background(bgColor)
            .semantics {
                // A null description adds no semantics, so the icon stays decorative.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
        contentAlignment = Alignment.Center
    ) {
        when (icon) {
            is ImageVector -> {
                // The glyph takes 70% of the container: a 24 dp container holds a 16.8 dp icon.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.7f),
                    tint = iconColor
                )
            }
            is Int -> {
                // An Int is treated as a drawable resource id; painterResource needs a valid
                // resource of a supported type.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.7f),
                    tint = iconColor
                )
            }
            else -> {
                // Placeholder for null icon or unsupported type
                Box(
                    modifier = Modifier
                        .size(size * 0.5f)
                        .clip(CircleShape)
                        .background(iconColor.copy(alpha = 0.3f))
                )
            }
        }
    }
}

/**
 * Circular avatar icon on the secondary surface color
 * 
 * @param modifier Modifier for customization
 * @param icon ImageVector or resource ID to display
 * @param size Size of the avatar container
 * @param contentDescription Description for accessibility
 */
@Composable
fun VDSAvatarIcon(
    modifier: Modifier = Modifier,
    icon: Any? = null,
    size: Dp = 40.dp,
    contentDescription: String? = "User avatar"
) {
    // With no color given, VDSIcon's default iconPrimary tint applies; enabled stays true, so this
    // avatar is never drawn disabled.
    VDSIcon(
        modifier = modifier,
        icon = icon,
        size = size,
        backgroundColor = MaterialTheme.vdsColors.surfaceSecondary,
        shape = CircleShape,
        contentDescription = contentDescription
    )
}

/**
 * Action icon button with background container and interaction
 * 
 * @param imageVector Icon to display
 * @param contentDescription Accessibility description
 * @param onClick Click handler
 * @param modifier Modifier for component customization
 * @param size Size of the button
 * @param color The color variant of the icon
 * @param customColor Custom color (used when [color] == [VDSIconColor.Custom])
 * @param enabled Whether the button is interactive
 * @param visible Whether the resting background is shown
 * @param shape Shape of the container
 * @param surface The surface context
 * @param interactionSource Interaction source for tracking interactions
 */
@Composable
fun VDSIconButton(
    imageVector: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: VDSIconSize = VDSIconSize.Medium,
    color: VDSIconColor = VDSIconColor.Primary,
    customColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    visible: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    surface: VDSSurface? = null,
    interactionSource: MutableInteractionSource = VDSInteractive.rememberVDSInteractionSource()
) {
    val vdsTheme = VDSInteractive.rememberVDSTheme()
    
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    
    val interactionState = VDSInteractionState(
        enabled = enabled,
        pressed = isPressed,
        hovered = isHovered
    )
    
    val buttonSize = when (size) {
        VDSIconSize.ExtraSmall -> 32.dp
        VDSIconSize.Small -> 40.dp
        VDSIconSize.Medium -> 48.dp
        VDSIconSize.Large -> 56.dp
        VDSIconSize.ExtraLarge -> 64.dp
    }
    
    // Pressed and hovered always tint the background; visible only affects the resting state
    val backgroundColor = when {
        // Disabled shows no background at all, even when visible is true.
        !interactionState.enabled -> Color.Transparent
        // Background alpha rises with the level of interaction: 0.04 at rest when visible, 0.08 on
        // hover, 0.12 when pressed.
        interactionState.pressed -> vdsTheme.colors.backgroundSecondary.copy(alpha = 0.12f)
        interactionState.hovered -> vdsTheme.colors.backgroundSecondary.copy(alpha = 0.08f)
        else -> if (visible) {
            vdsTheme.colors.backgroundSecondary.copy(alpha = 0.04f)
        } else {
            Color.Transparent
        }
    }
    
    Box(
        modifier = modifier
            .size(buttonSize)
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .semantics {
                role = Role.Button
            },
        contentAlignment = Alignment.Center
    ) {
        // The same interactionSource is passed in so the inner icon tints Active or Hover in step
        // with the container. The icon has no onClick of its own, which keeps it from adding a
        // second clickable node.
        VDSIconEnhanced(
            imageVector = imageVector,
            contentDescription = contentDescription,
            size = size,
            color = color,
            customColor = customColor,
            enabled = enabled,
            surface = surface,
            interactionSource = interactionSource
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VDSIconPreview() {
    VDSTheme {
    }
}

/**
 * Resolves the icon tint for the given color variant and state.
 *
 * Disabled always uses the interactive-disabled color; a custom color is used only
 * when [color] is [VDSIconColor.Custom] and [customColor] is specified.
 */
fun VDSTheme.iconStyle(
    color: VDSIconColor,
    state: VDSIconState = VDSIconState.Default,
    customColor: Color = Color.Unspecified
): VDSIconStyleSet {
    // Disabled is checked first, so a disabled Custom icon also ignores customColor.
    val tint = if (state == VDSIconState.Disabled) {
        colors.interactiveDisabled
    } else if (color != VDSIconColor.Custom || customColor == Color.Unspecified) {
        when {
            color == VDSIconColor.Primary -> colors.textPrimary
            color == VDSIconColor.Secondary -> colors.textSecondary
            color == VDSIconColor.Success -> colors.feedbackSuccess
            color == VDSIconColor.Warning -> colors.feedbackWarning
            color == VDSIconColor.Error -> colors.feedbackError
            else -> colors.textPrimary
        }
    } else {
        customColor
    }
    return VDSIconStyleSet(tint)
}
