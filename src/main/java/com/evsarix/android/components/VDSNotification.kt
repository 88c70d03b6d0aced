/*
 * Renders a themed notification banner in Compose. VDSNotification gets colors from the
 * VDSTheme.notificationStyles extension for the given type. It takes spacing and icon size from
 * the size variant, and corner radius and inner horizontal padding from the layout variant. It
 * then draws a bordered box holding an icon, a bold title, an optional message, optional action
 * buttons and an optional close icon. getNotificationIcon and getCloseIcon supply the vector art,
 * while VDSNotificationStyles carries the colors and shape values from the theme to the drawing
 * code. The four preview functions show each type and the optional parts on light and dark
 * surfaces.
 */
package com.evsarix.android.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * VDS Notification component that displays important messages to users.
 * Supports icon, title, body text, dismiss button, and optional acceptance actions.
 * 
 * @param type Type of notification (Info, Warning, Success, Error).
 * @param size Size variant (Large or Small).
 * @param layout Layout variant (Inline or Full Bleed).
 * @param title Notification title.
 * @param message Optional notification message.
 * @param dismissible Whether the notification can be dismissed with an X button.
 * @param onDismiss Optional callback for dismiss action.
 * @param hasActions Whether to show action buttons.
 * @param acceptLabel Label for accept button.
 * @param dismissLabel Label for dismiss button.
 * @param onAccept Optional callback for accept button.
 * @param onDismissAction Optional callback for dismiss action button.
 * @param modifier Modifier to be applied to the notification.
 */
@Composable
fun VDSNotification(
    type: VDSNotificationType = VDSNotificationType.Info,
    size: VDSNotificationSize = VDSNotificationSize.Large,
    layout: VDSNotificationLayout = VDSNotificationLayout.Inline,
    title: String,
    message: String? = null,
    dismissible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    hasActions: Boolean = false,
    acceptLabel: String? = "Accept",
    dismissLabel: String? = "Dismiss",
    onAccept: (() -> Unit)? = null,
    onDismissAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    // Holds whether the close icon currently has focus; only the close icon's onFocusChanged
    // callback writes it, and the state survives recomposition through remember.
    var isFocused by remember { mutableStateOf(false) }
    // Remembered so that the same FocusRequester stays attached to the close icon across
    // recompositions instead of being replaced each time.
    val focusRequester = remember { FocusRequester() }
    
    // Built fresh on every recomposition by the extension below, so borderRadius is always 4.dp
    // and borderWidth is always 0.dp whatever the type.
    val styles = theme.notificationStyles(type)
    
    // Responsive sizing
    val padding = when (size) {
        // Large uses the space5X step and Small uses the space4X step, applied to all four sides
        // of the Box; full bleed layout reuses the same value again as the Row's horizontal
        // padding.
        VDSNotificationSize.Large -> theme.spacing.space5X
        VDSNotificationSize.Small -> theme.spacing.space4X
    }
    // Gap that spacedBy puts between the type icon and the text column in the Row.
    val horizontalSpacing = when (size) {
        VDSNotificationSize.Large -> theme.spacing.space3X
        VDSNotificationSize.Small -> theme.spacing.space2X
    }
    // Shared by the type icon and the close icon, so both scale together with the size variant.
    val iconSize = when (size) {
        VDSNotificationSize.Large -> VDSIconSize.Medium
        VDSNotificationSize.Small -> VDSIconSize.Small
    }
    
    // Layout-specific styling
    val borderRadius = when (layout) {
        // Inline keeps the style's radius, which notificationStyles sets to 4.dp; full bleed draws
        // square corners for the clip and the border alike.
        VDSNotificationLayout.Inline -> styles.borderRadius
        VDSNotificationLayout.FullBleed -> 0.dp
    }
    
    // Full bleed adds this on top of the Box's own padding, so with Large the content sits two
    // space5X steps in from each side edge, while inline adds nothing beyond the Box padding.
    val horizontalPadding = when (layout) {
        VDSNotificationLayout.Inline -> 0.dp
        VDSNotificationLayout.FullBleed -> padding // Add padding for full bleed
    }
    
    // Get icon for notification type
    val icon = getNotificationIcon(type)
    
    // The caller's modifier is applied first, so its size or padding wraps outside everything
    // here. The clip and background come before padding, so the fill covers the padded area, and
    // the border uses the same rounded shape as the clip so its outline follows the corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(borderRadius))
            .background(styles.background)
            .border(
                BorderStroke(styles.borderWidth, styles.border),
                RoundedCornerShape(borderRadius)
            )
            .padding(padding)
            .semantics {
                // Screen readers hear the title prefixed with "Notification:" and the type name as
                // the state; the type icon passes a null description, so the type is not announced
                // a second time.
                contentDescription = "Notification: $title"
                stateDescription = when (type) {
                    VDSNotificationType.Info -> "Information"
                    VDSNotificationType.Warning -> "Warning"
                    VDSNotificationType.Success -> "Success"
                    VDSNotificationType.Error -> "Error"
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The Row fills the Box width, and the content Column takes weight 1f, so it receives all
        // the width left after the icon and the spacedBy gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Icon
            VDSIconEnhanced(
                imageVector = icon,
                contentDescription = null, // Decorative
                size = iconSize,
                color = VDSIconColor.Custom,
                customColor = styles.iconColor
            )
            
            // Content
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
                horizontalAlignment = Alignment.Start
            ) {
                // Text content
                Column(
                    verticalArrangement = Arrangement.spacedBy(theme.spacing.space1X)
                ) {
                    // The two branches differ only in body size; the title is always bold and
                    // always drawn in the style's text color.
                    when (size) {
                        VDSNotificationSize.Large -> VDSBody(
                            text = title,
                            size = VDSBodySize.Large,
                            color = VDSTextColor.Custom,
                            customColor = styles.textColor,
                            bold = true
                        )
                        VDSNotificationSize.Small -> VDSBody(
                            text = title,
                            size = VDSBodySize.Small,
                            color = VDSTextColor.Custom,
                            customColor = styles.textColor,
                            bold = true
                        )
                    }
                    
                    // A null message draws no second body and adds no space1X gap beneath the
                    // title.
                    if (message != null) {
                        when (size) {
                            VDSNotificationSize.Large -> VDSBody(
                                text = message,
                                size = VDSBodySize.Large,
                                color = VDSTextColor.Custom,
                                customColor = styles.textColor
                            )
                            VDSNotificationSize.Small -> VDSBody(
                                text = message,
                                size = VDSBodySize.Small,
                                color = VDSTextColor.Custom,
                                customColor = styles.textColor
                            )
                        }
                    }
                }
                
                // Action buttons (if provided)
                if (hasActions && (onAccept != null || onDismissAction != null)) {
                    // The row appears only when hasActions is true and at least one callback is
                    // set. Each button then also needs its own label to be non-null, so hasActions
                    // with only onAccept set and acceptLabel null gives a row with no buttons.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Accept is placed first, to the left of dismiss; both buttons use the
                        // same small secondary style and are separated by space3X.
                        if (onAccept != null && acceptLabel != null) {
                            VDSButton(
                                text = acceptLabel,
                                onClick = onAccept,
                                size = VDSButtonSize.Small,
                                use = VDSButtonUse.Secondary
                            )
                        }
                        
                        // onDismissAction is separate from onDismiss, which is the close icon's
                        // callback; setting one does not wire the other.
                        if (onDismissAction != null && dismissLabel != null) {
                            VDSButton(
                                text = dismissLabel,
                                onClick = onDismissAction,
                                size = VDSButtonSize.Small,
                                use = VDSButtonUse.Secondary
                            )
                        }
                    }
                }
            }
        }
        
        // Dismiss button (if dismissible)
        if (dismissible && onDismiss != null) {
            // Drawn only when dismissible is true and onDismiss is non-null, so dismissible alone
            // shows no close icon. It is the only child tied to focusRequester and the only one
            // that reports focus into isFocused.
            VDSIconEnhanced(
                imageVector = getCloseIcon(),
                contentDescription = "Close notification",
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                    },
                size = iconSize,
                color = VDSIconColor.Custom,
                customColor = styles.iconColor,
                onClick = onDismiss
            )
        }
    }
}

/**
 * Gets the icon for a notification type.
 */
@Composable
private fun getNotificationIcon(type: VDSNotificationType): ImageVector {
    // Maps each type to a Material filled icon. Error and Warning both return the Warning icon, so
    // on screen they differ by their style colors and by the stateDescription text.
    return when (type) {
        VDSNotificationType.Info -> Icons.Default.Info
        VDSNotificationType.Warning -> Icons.Default.Warning
        VDSNotificationType.Success -> Icons.Default.CheckCircle
        VDSNotificationType.Error -> Icons.Default.Warning
    }
}

/**
 * Gets the close icon for dismissal.
 */
@Composable
private fun getCloseIcon(): ImageVector {
    return Icons.Default.Close
}

/**
 * Gets responsive padding based on screen width.
 */
private fun getResponsiveSpacing(
    screenWidth: Dp,
    theme: VDSTheme
): PaddingValues {
    // The checks run from the smallest width up. Below 768.dp the padding is space4X, and anything
    // from 768.dp upward gets space5X. For example, 800.dp falls to the second branch and 1200.dp
    // to else, and either way every side receives the same value.
    return when {
        screenWidth < 768.dp -> PaddingValues(theme.spacing.space4X)
        screenWidth < 1066.dp -> PaddingValues(theme.spacing.space5X)
        else -> PaddingValues(theme.spacing.space5X)
    }
}

/**
 * Colors and shape values used to draw a notification.
 */
data class VDSNotificationStyles(
    val background: Color,
    val border: Color,
    val iconColor: Color,
    val textColor: Color,
    var borderRadius: Dp = 4.dp,
    var borderWidth: Dp = 0.dp
)

/**
 * Extension function for VDSTheme to get notification styles.
 */
fun VDSTheme.notificationStyles(type: VDSNotificationType): VDSNotificationStyles {
    /**
     * Every type follows one pattern: the semantic group's background fills the box, and its
     * primary color serves as both border and icon color. Text always uses textPrimary, so body
     * text color does not vary with the type.
     */
    return when (type) {
        VDSNotificationType.Info -> VDSNotificationStyles(
            background = colors.semantic.info.background,
            border = colors.semantic.info.primary,
            iconColor = colors.semantic.info.primary,
            textColor = colors.textPrimary
        )
        VDSNotificationType.Warning -> VDSNotificationStyles(
            background = colors.semantic.warning.background,
            border = colors.semantic.warning.primary,
            iconColor = colors.semantic.warning.primary,
            textColor = colors.textPrimary
        )
        VDSNotificationType.Success -> VDSNotificationStyles(
            background = colors.semantic.success.background,
            border = colors.semantic.success.primary,
            iconColor = colors.semantic.success.primary,
            textColor = colors.textPrimary
        )
        VDSNotificationType.Error -> VDSNotificationStyles(
            background = colors.semantic.error.background,
            border = colors.semantic.error.primary,
            iconColor = colors.semantic.error.primary,
            textColor = colors.textPrimary
        )
    }.apply {
        // apply runs on whichever instance the when produced and overwrites the two var fields
        // with values equal to the constructor defaults. Changing a default in the data class
        // alone therefore does not change notifications built here.
        borderRadius = 4.dp
        borderWidth = 0.dp
    }
}

// Previews
@Preview(name = "VDS Notification - Light Basic Types", showBackground = true)
@Composable
fun VDSNotificationLightBasicPreview() {
    // Uses only the required title plus a message on Warning, so it shows the default Large,
    // Inline, non-dismissible rendering for all four types.
    VDSTheme(VDSSurface.Light) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
        ) {
            VDSNotification(
                type = VDSNotificationType.Info,
                title = "This is an informational message."
            )
            
            VDSNotification(
                type = VDSNotificationType.Warning,
                title = "This is a warning message.",
                message = "Additional details about the warning."
            )
            
            VDSNotification(
                type = VDSNotificationType.Success,
                title = "Operation completed successfully!"
            )
            
            VDSNotification(
                type = VDSNotificationType.Error,
                title = "An error occurred while processing your request."
            )
        }
    }
}

/**
 * Covers the close icon, the action buttons and full bleed layout, using empty callbacks because a
 * non-null callback is all these optional parts need in order to render.
 */
@Preview(name = "VDS Notification - Light Interactive", showBackground = true)
@Composable
fun VDSNotificationLightInteractivePreview() {
    VDSTheme(VDSSurface.Light) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
        ) {
            // onDismiss must be non-null for the close icon to appear, even as a lambda that does
            // nothing.
            VDSNotification(
                type = VDSNotificationType.Info,
                title = "Dismissible notification",
                dismissible = true,
                onDismiss = { }
            )
            
            // hasActions, both callbacks and both labels are set, which meets every condition for
            // both buttons to draw.
            VDSNotification(
                type = VDSNotificationType.Warning,
                title = "Notification with actions",
                message = "Please review and take action",
                hasActions = true,
                acceptLabel = "Accept",
                dismissLabel = "Dismiss",
                onAccept = { },
                onDismissAction = { }
            )
            
            // No message and the default Large size, so this shows full bleed's square corners and
            // its doubled side padding with a single line of text.
            VDSNotification(
                type = VDSNotificationType.Success,
                title = "Full bleed notification",
                layout = VDSNotificationLayout.FullBleed
            )
        }
    }
}

/**
 * Dark surface counterpart of the light basic preview, with the same four calls; backgroundColor
 * sets the preview canvas behind the column.
 */
@Preview(name = "VDS Notification - Dark Basic Types", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
fun VDSNotificationDarkBasicPreview() {
    VDSTheme(VDSSurface.Dark) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
        ) {
            VDSNotification(
                type = VDSNotificationType.Info,
                title = "This is an informational message."
            )
            
            VDSNotification(
                type = VDSNotificationType.Warning,
                title = "This is a warning message.",
                message = "Additional details about the warning."
            )
            
            VDSNotification(
                type = VDSNotificationType.Success,
                title = "Operation completed successfully!"
            )
            
            VDSNotification(
                type = VDSNotificationType.Error,
                title = "An error occurred while processing your request."
            )
        }
    }
}

/**
 * Same arguments as the light interactive preview, rendered under the dark surface theme.
 */
@Preview(name = "VDS Notification - Dark Interactive", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
fun VDSNotificationDarkInteractivePreview() {
    VDSTheme(VDSSurface.Dark) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
        ) {
            // The dark surface's version of the dismissible case, where the close icon again
            // depends on onDismiss being non-null.
            VDSNotification(
                type = VDSNotificationType.Info,
                title = "Dismissible notification",
                dismissible = true,
                onDismiss = { }
            )
            
            VDSNotification(
                type = VDSNotificationType.Warning,
                title = "Notification with actions",
                message = "Please review and take action",
                hasActions = true,
                acceptLabel = "Accept",
                dismissLabel = "Dismiss",
                onAccept = { },
                onDismissAction = { }
            )
            
            // Dark surface check of full bleed, where borderRadius drops to 0.dp regardless of the
            // style's 4.dp.
            VDSNotification(
                type = VDSNotificationType.Success,
                title = "Full bleed notification",
                layout = VDSNotificationLayout.FullBleed
            )
        }
    }
}
