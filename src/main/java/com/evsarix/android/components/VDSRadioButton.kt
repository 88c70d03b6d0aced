/*
 * Renders a themed radio button as a Compose column: a selectable row holding a circular control
 * with an optional label and slot content, followed by an optional error line. One interaction
 * source is passed to the selectable row and also collected for hover and focus, so pointer and
 * keyboard state feed back into the border color and the focus ring. Colors come from
 * radioButtonStyle, which picks a palette from the enabled and error flags; the composable then
 * layers selection, hover and focus on top. Selection is not held here: the caller owns it and
 * changes it in onClick, as the previews do with remembered state.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme

/**
 * VDS Radio Button Component
 *
 * A selection control for activating one out of multiple options with consistent styling,
 * interaction states, and accessibility support.
 *
 * Accessibility features:
 * - Role.RadioButton semantics
 * - selectable state
 * - stateDescription for selection announcement
 * - Error messages with live region announcements
 * - Required field indication
 *
 * @param selected Whether this radio button is selected
 * @param onClick Called when this radio button is clicked
 * @param modifier Modifier for this composable
 * @param label Label text for the radio button
 * @param content Optional custom content displayed below the label
 * @param enabled Whether the radio button is enabled
 * @param isError Whether the radio button is in error state
 * @param errorMessage Error message to display
 * @param width Width of the radio button container as a px value (defaults to 300 if not a number)
 * @param required Whether the field is required (shows asterisk)
 * @param contentDescription Accessibility description, falls back to the label
 * @param emphasized Whether the label text is emphasized
 */
@Composable
fun VDSRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    content: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    width: String? = null,
    required: Boolean = false,
    contentDescription: String? = null,
    emphasized: Boolean = false,
) {
    // The same interactionSource must reach selectable below, or the hover and focus flags
    // collected here would never change.
    val theme = VDSFormControl.rememberVDSTheme()
    val interactionSource = VDSFormControl.rememberVDSInteractionSource()
    // Hover and focus are read as Compose state, so each change recomposes the component and
    // recomputes borderColor and the focus ring.
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Get style values from theme
    val styles = theme.radioButtonStyle(enabled = enabled, isError = isError)
    val transparent = Color.Transparent

    // Calculate border color based on state
    val borderColor = when {
        // Branch order sets precedence: disabled beats error, error beats selection, and only an
        // enabled, error-free, unselected control reacts to hover or focus. For example, a
        // selected control in error keeps styles.border, which radioButtonStyle already set to
        // feedbackError for that case.
        !enabled -> styles.border // interactiveDisabled
        isError -> styles.border
        selected -> styles.borderSelected
        isHovered && enabled -> styles.borderSelected // Hover changes border color
        isFocused && enabled -> styles.borderSelected
        else -> styles.border // elementSecondary default
    }

    // Calculate indicator color
    val indicatorBg = if (selected) {
        // This color is painted only when selected, because the inner dot at the bottom is
        // composed only in that case.
        styles.indicator
    } else {
        Color.Transparent
    }

    // Parse width string to Dp (e.g., "300" -> 300.dp)
    val widthModifier = width?.let {
        // Only a trailing "px" is stripped, and the number is then used as dp; anything that does
        // not parse falls back to 300. For example, "240px" gives 240.dp and "full" gives 300.dp.
        // A null width adds no width constraint at all.
        val widthValue = it.removeSuffix("px").toIntOrNull() ?: 300
        Modifier.width(widthValue.dp)
    } ?: Modifier

    // Semantics sit on the outer column with mergeDescendants = false, so the row's RadioButton
    // role stays a separate node. The description falls back from contentDescription to label to
    // the literal "Radio Button".
    Column(
        modifier = modifier
            .then(widthModifier)
            .semantics(mergeDescendants = false) {
                // This is the label/value pair - radio button inside it has Role.RadioButton
                this.contentDescription = contentDescription ?: label ?: "Radio Button"
                // Selection is announced as the words Selected or Unselected, in addition to the
                // selected flag that the selectable row exposes.
                stateDescription = if (selected) "Selected" else "Unselected"

                if (isError) {
                    // Error semantics depend only on isError; with no message, the announced error
                    // is the generic "Error".
                    error(errorMessage ?: "Error")
                }

                if (errorMessage != null) {
                    // The polite live region depends on errorMessage alone, so it is set even when
                    // isError is false and the error text below is not shown.
                    liveRegion = LiveRegionMode.Polite
                }
            },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Label and control row
        Row(
            modifier = Modifier
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.RadioButton
                ) { onClick() }
                .padding(
                    PaddingValues(
                        horizontal = theme.spacing.space1X,
                        vertical = theme.spacing.space1X
                    )
                ),
            horizontalArrangement = Arrangement.spacedBy(theme.spacing.space2X),
            verticalAlignment = Alignment.Top
        ) {
            // Radio button control with focus ring support
            val controlModifier = Modifier
                .size(theme.spacing.space5X)
                .clip(CircleShape)
                .background(transparent)
                .border(
                    width = 0.5.dp,
                    color = borderColor,
                    shape = CircleShape
                )
                // Focus ring for keyboard navigation
                .then(
                    if (isFocused && enabled) {
                        // When focused and enabled, a second 2dp border in the selected color at
                        // 30% alpha is chained after the 0.5dp state border as a focus ring.
                        // Otherwise the chain gets the empty Modifier, so nothing is added.
                        Modifier.border(
                            width = 2.dp,
                            color = styles.borderSelected.copy(alpha = 0.3f),
                            shape = CircleShape
                        )
                    } else {
                        Modifier
                    }
                )

            // The row uses indication = null, so these borders and the dot are the only visual
            // feedback for press, hover and focus.
            Box(
                modifier = controlModifier,
                contentAlignment = Alignment.Center
            ) {
                // The 10dp dot is composed only when selected and is centered inside the control,
                // which is sized by space5X.
                if (selected) {
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(indicatorBg)
                    )
                }
            }

            // Content (label + optional slot content) only if there's something to display
            if (label != null || content != null) {
                // The text column is skipped entirely when label and content are both null,
                // leaving just the circle in the row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Label text with required asterisk
                    if (label != null) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The label dims to the disabled color when enabled is false;
                            // emphasized only toggles bold.
                            VDSBody(
                                text = label,
                                size = VDSBodySize.Medium,
                                color = if (enabled) VDSTextColor.Primary else VDSTextColor.Disabled,
                                bold = emphasized
                            )

                            // The asterisk is placed only beside the label, so required shows
                            // nothing when label is null. In error it gets both the Error color
                            // and the theme's feedbackError as customColor.
                            if (required) {
                                Spacer(modifier = Modifier.width(4.dp))
                                VDSBody(
                                    text = "*",
                                    size = VDSBodySize.Medium,
                                    color = if (isError) {
                                        VDSTextColor.Error
                                    } else {
                                        VDSTextColor.Primary
                                    },
                                    customColor = if (isError) theme.colors.feedbackError else null
                                )
                            }
                        }
                    }

                    // Optional custom content
                    content?.invoke()
                }
            }
        }

        // Error message with live region (only show if isError = true)
        if (errorMessage != null && isError) {
            // Shown only when isError is true and errorMessage is non-null. This node carries its
            // own polite live region, so the text is announced when it appears.
            VDSBody(
                text = errorMessage,
                size = VDSBodySize.Small,
                color = VDSTextColor.Error,
                customColor = theme.colors.feedbackError,
                bold = false,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    liveRegion = LiveRegionMode.Polite
                }
            )
        }
    }
}

/**
 * Resolves the radio button colors (background, border, selected border, indicator)
 * for the given enabled and error state.
 */
fun VDSTheme.radioButtonStyle(
    enabled: Boolean = true,
    isError: Boolean = false,
): VDSRadioButtonStyleSet = when {
    // Disabled is checked first, so a disabled control in error gets the disabled palette:
    // interactiveDisabled for every color except the transparent background.
    !enabled -> VDSRadioButtonStyleSet(
        Color.Transparent,
        colors.interactiveDisabled,
        colors.interactiveDisabled,
        colors.interactiveDisabled
    )
    // In error, all three non-background colors are feedbackError, so selected, hovered and
    // focused borders match the idle one. In the default case, the idle border is
    // elementSecondary, while the selected border and the indicator use textPrimary.
    isError -> VDSRadioButtonStyleSet(
        Color.Transparent,
        colors.feedbackError,
        colors.feedbackError,
        colors.feedbackError
    )
    else -> VDSRadioButtonStyleSet(
        Color.Transparent,
        colors.elementSecondary,
        colors.textPrimary,
        colors.textPrimary
    )
}

/**
 * Previews each state on the light surface; the interactive groups keep their choice in remembered
 * state, so clicking moves the selection.
 */
@Preview(name = "VDS Radio Button - Light Surface", showBackground = true)
@Composable
fun VDSRadioButtonLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
    // One remembered key drives the group: each button is selected when its value equals the key
    // and sets the key on click, so exactly one is selected.
    var selectedDemo by remember { mutableStateOf("contact") }
    val options = listOf(
        "contact" to "Contact options",
        "address" to "Home address"
    )

    Column(
        modifier = Modifier
            .background(vdsTheme().colors.backgroundPrimary)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Text("Normal", style = vdsTheme().typography.bodyMedium)
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            options.forEach { (value, label) ->
                VDSRadioButton(
                    selected = selectedDemo == value,
                    onClick = { selectedDemo = value },
                    label = label
                )
            }
        }

        Text("Required", style = vdsTheme().typography.bodyMedium)
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Label",
            required = true
        )

        Text("Disabled", style = vdsTheme().typography.bodyMedium)
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            VDSRadioButton(
                selected = false,
                onClick = { },
                label = "Option 1",
                enabled = false
            )
            // A disabled button still shows the selected dot, drawn in interactiveDisabled.
            VDSRadioButton(
                selected = true,
                onClick = { },
                label = "Option 2 (selected)",
                enabled = false
            )
        }

        Text("Error", style = vdsTheme().typography.bodyMedium)
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Only the first error button passes a message, so only it shows error text, though
            // both get the error palette.
            VDSRadioButton(
                selected = false,
                onClick = { },
                label = "Option 1",
                isError = true,
                errorMessage = "You must select yes or no"
            )
            VDSRadioButton(
                selected = false,
                onClick = { },
                label = "Option 2",
                isError = true
            )
        }

        Text("With content", style = vdsTheme().typography.bodyMedium)
        // This group keeps its own remembered key, independent of selectedDemo.
        var selectedContent by remember { mutableStateOf("email") }
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            val contentOptions = listOf(
                "email" to "By Email",
                "sms" to "By Text"
            )
            contentOptions.forEach { (value, label) ->
                VDSRadioButton(
                    selected = selectedContent == value,
                    onClick = { selectedContent = value },
                    label = label,
                    content = {
                        OutlinedTextField(
                            value = "u***@example.com",
                            onValueChange = { },
                            modifier = Modifier
                                .width(290.dp)
                                .semantics {
                                    // The disabled, read-only field in the content slot gets its
                                    // own description, separate from the radio's label.
                                    contentDescription = "Obscured Email Address"
                                },
                            enabled = false,
                            readOnly = true
                        )
                    }
                )
            }
        }

        Text("Full width", style = vdsTheme().typography.bodyMedium)
        // By the parser above, "full" does not parse as a number and resolves to 300.dp.
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Label",
            width = "full"
        )
    }
    }
}
