/*
 * Draws a checkbox row styled by the VDS theme, whose checked state is held by the caller. A tap
 * on the row calls onCheckedChange with the inverse of checked, and the box only redraws once the
 * caller passes the new value back in. Colors and sizes come from the VDSTheme.checkboxStyles
 * extension. It builds a fresh style set, then getCommonCheckboxProperties fills in the size
 * fields, and the composable reads them afterwards. Accessibility text is set once on the outer
 * column, so the icon adds no description of its own. Two previews render the same four states on
 * light and dark surfaces.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.foundation.forms.VDSFormControlState
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * Checkbox control for VDS design system.
 *
 * @param checked Whether the checkbox is checked
 * @param onCheckedChange Callback when checked state changes
 * @param modifier Modifier for the checkbox group
 * @param label Optional label for the checkbox
 * @param content Optional content to display next to the checkbox
 * @param enabled Whether the checkbox is enabled
 * @param isError Whether the checkbox is in error state
 * @param helperText Optional error message, shown and announced when isError is true
 * @param errorText Optional error text; not used by the checkbox itself
 * @param required Whether the field is required
 * @param extraLabel Optional accessibility description; takes precedence over label
 */
@Composable
fun VDSCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    content: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    helperText: String? = null,
    errorText: String? = null,
    required: Boolean = false,
    extraLabel: String? = null,
) {
    // Both come from VDSFormControl. The interaction source is handed to clickable below, so click
    // handling and this control share one source of interactions.
    val theme = VDSFormControl.rememberVDSTheme()
    val interactionSource = VDSFormControl.rememberVDSInteractionSource()
    // Built from enabled, checked and isError. Only its focused flag is read later, to decide
    // whether the focus ring is drawn.
    val controlState =
        VDSFormControlState(
            enabled = enabled,
            selected = checked,
            error = isError,
        )

    // Get theme-aware styles
    val checkboxStyle = theme.checkboxStyles(enabled = enabled, isError = isError)

    // Colors depend only on enabled and isError, and checked just picks between the plain and
    // Selected variants. For example, an enabled, non-error checked box gets backgroundSelected
    // and borderSelected, while an unchecked one gets background and border.
    val backgroundColor = if (checked) checkboxStyle.backgroundSelected else checkboxStyle.background
    val borderColor = if (checked) checkboxStyle.borderSelected else checkboxStyle.border
    val checkmarkColor = checkboxStyle.checkmark
    val checkmarkSize = checkboxStyle.checkmarkSize
    val checkboxSize = checkboxStyle.checkboxSize
    val boxRadius = checkboxStyle.borderRadius
    // Transparent when disabled. It is read only by the focus ring, which itself appears only when
    // enabled.
    val boxBorderColor = if (enabled) borderColor else Color.Transparent
    // One rounded shape is reused for the clip, the fill border and the focus ring, so all corners
    // share the theme's radius.
    val checkmarkShape = RoundedCornerShape(boxRadius)

    val semantics =
        Modifier.semantics {
            contentDescription = extraLabel ?: label ?: "Checkbox"
            stateDescription = if (checked) "Checked" else "Unchecked"
            if (isError) {
                // With isError true and no helperText, the node still reports an error, using the
                // fallback text "Error".
                error(helperText ?: "Error")
            }
            // This is keyed only on helperText, so the live region is set even when isError is
            // false and no error text is shown.
            if (helperText != null) {
                liveRegion = LiveRegionMode.Polite
            }
        }

    // The caller's modifier comes first and the semantics are appended after it. The column stacks
    // the tappable row and the optional error text with a space2X gap.
    Column(
        modifier = modifier.then(semantics),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.space2X),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this row toggles, so taps on the error text below do nothing. When enabled is
        // false, clickable ignores taps. A null indication means no ripple is drawn.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // Custom focus ring is drawn instead
                    enabled = enabled,
                    role = Role.Checkbox,
                    onClick = { onCheckedChange(!checked) },
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
        ) {
            // Checkbox indicator with focus ring support
            Box(
                modifier = Modifier.size(checkboxStyle.focusRingSize),
                contentAlignment = Alignment.Center,
            ) {
                // The checkboxSize (space5X) box is centered inside an outer box of focusRingSize
                // (22.dp). The clip comes before the background so the fill follows the rounded
                // corners.
                Box(
                    modifier =
                    Modifier
                        .size(checkboxSize)
                        .clip(checkmarkShape)
                        .background(backgroundColor)
                        .border(theme.sizes.borderWidth, borderColor, checkmarkShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Focus ring border
                    if (controlState.focused && enabled) {
                        // This runs only while focused and enabled, so boxBorderColor here always
                        // resolves to borderColor, never to Transparent.
                        Box(
                            modifier = Modifier.size(checkboxStyle.focusRingSize).border(
                                width = theme.sizes.borderWidth,
                                color = boxBorderColor,
                                shape = checkmarkShape,
                            ),
                        )
                    }

                    // Checkmark
                    if (checked) {
                        // Sized by checkmarkSize (space4X), so the icon sits inside the space5X
                        // box. It has no description because the outer column already states
                        // "Checked".
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null, // Handled by parent semantics
                            modifier = Modifier.size(checkmarkSize),
                            tint = checkmarkColor,
                        )
                    }
                }
            }

            // Slot + optional required asterisk
            if (label != null || content != null) {
                // Composed only when a label or a content slot is given. The label row comes
                // before the slot, with a fixed 4.dp gap between them.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Required asterisk inline with label
                    if (label != null) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Label
                            VDSBody(
                                text = label,
                                size = VDSBodySize.Medium,
                                color = when {
                                    // Only the disabled state dims the label. An error does not
                                    // recolor it.
                                    !enabled -> VDSTextColor.Disabled
                                    else -> VDSTextColor.Primary
                                },
                                bold = true,
                            )

                            // The asterisk needs a label. A checkbox that has only a content slot
                            // shows no asterisk even when required is true.
                            if (required) {
                                Spacer(modifier = Modifier.width(theme.spacing.space1X))
                                // The asterisk turns to the error color only while isError is
                                // true, and is primary text otherwise.
                                VDSBody(
                                    text = "*",
                                    size = VDSBodySize.Medium,
                                    color = if (isError) VDSTextColor.Error else VDSTextColor.Primary,
                                    if (isError) theme.colors.feedbackError else null,
                                )
                            }
                        }
                    }

                    // Content slot
                    content?.invoke()
                }
            }
        }

        // Error message (shown when isError is true and helperText is provided)
        if (helperText != null && isError) {
            // Shown only when helperText is non-null and isError is true. For example, helperText
            // "Required" with isError false renders nothing here. It has its own polite live
            // region, so changes to this text are announced.
            VDSBody(
                text = helperText,
                size = VDSBodySize.Small,
                color = VDSTextColor.Error,
                theme.colors.feedbackError,
                modifier = Modifier.semantics {
                    liveRegion = LiveRegionMode.Polite
                },
            )
        }
    }
}

/**
 * Branch order matters: disabled is checked before error. For example, enabled = false with
 * isError = true yields the all-interactiveDisabled set, and no error colors appear.
 */
fun VDSTheme.checkboxStyles(
    enabled: Boolean = true,
    isError: Boolean = false,
    checked: Boolean = false,
): VDSCheckboxStyleSet {
    val styles =
        when {
            !enabled ->
                VDSCheckboxStyleSet(
                    colors.interactiveDisabled,
                    colors.interactiveDisabled,
                    colors.interactiveDisabled,
                    colors.interactiveDisabled,
                    colors.elementInverse,
                )
            isError ->
                VDSCheckboxStyleSet(
                    when (surface) {
                        // Both surface cases resolve to the same tokens, so error styling is
                        // identical on Light and Dark.
                        VDSSurface.Light -> colors.backgroundPrimary
                        VDSSurface.Dark -> colors.backgroundPrimary
                    },
                    when (surface) {
                        VDSSurface.Light -> colors.feedbackError
                        VDSSurface.Dark -> colors.feedbackError
                    },
                    colors.feedbackError,
                    colors.feedbackError,
                    colors.elementInverse,
                )
            else ->
                VDSCheckboxStyleSet(
                    colors.backgroundPrimary,
                    colors.backgroundInverse,
                    colors.borderPrimary,
                    colors.elementPrimary,
                    colors.elementInverse,
                )
        }
    // The style set is mutated in place before it is returned. Every branch constructs a new
    // VDSCheckboxStyleSet, so no set is shared between calls, and the size fields the composable
    // reads are filled in only here.
    getCommonCheckboxProperties(styles)
    return styles
}

// Sizing shared by every checkbox state
private fun VDSTheme.getCommonCheckboxProperties(checkboxStyles: VDSCheckboxStyleSet) {
    checkboxStyles.borderRadius = sizes.borderRadiusTiny
    checkboxStyles.borderWidth = sizes.borderWidth
    // This is a fixed 22.dp rather than a theme token. It sets the outer box the space5X checkbox
    // is centered in.
    checkboxStyles.focusRingSize = 22.dp
    checkboxStyles.focusRingColor = Color.Transparent
    checkboxStyles.focusRingWidth = sizes.focusRingWidth
    checkboxStyles.checkmarkSize = spacing.space4X
    checkboxStyles.checkboxSize = spacing.space5X
}

/**
 * Each checkbox has a fixed checked value and a no-op callback, so taps in the preview never
 * change state. It shows unchecked, checked, disabled and error boxes beside a VDSBadge.
 */
@Preview(name = "VDS Checkbox - Light Surface", showBackground = true)
@Composable
fun VDSCheckboxLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Unchecked checkbox",
            )
            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Checked checkbox",
            )
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                enabled = false,
                label = "Disabled checkbox",
            )
            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                isError = true,
                label = "Error checkbox",
            )

            VDSBadge(
                text = "Badge",
                variant = VDSBadgeVariant.Default,
            )
        }
    }
}

/**
 * Renders the same states under the Dark surface. The preview background is set so the
 * dark-surface colors are visible.
 */
@Preview(
    name = "VDS Checkbox - Dark Surface",
    showBackground = true,
    backgroundColor = 0xFF1B1D1F,
)
@Composable
fun VDSCheckboxDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Unchecked checkbox",
            )
            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Checked checkbox",
            )
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                enabled = false,
                label = "Disabled checkbox",
            )
            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                isError = true,
                label = "Error checkbox",
            )

            VDSBadge(
                text = "Badge",
                variant = VDSBadgeVariant.Default,
            )
        }
    }
}
