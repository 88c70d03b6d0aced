/*
 * Draws a two-state switch: a 52×28 dp rounded track with a 22 dp round thumb that slides and
 * recolors over 200 ms when checked changes. The component keeps no state of its own, so a tap
 * only calls onCheckedChange with the inverted value and the caller must pass the new checked back
 * in. Colors come from the toggleStyle theme extension at the end of the file, picked by enabled
 * and isError, while size and state choose the label's text style and weight. The track and the
 * label are built as lambdas and placed in a Row in the order set by the label position. Two
 * preset wrappers fix that position, and a preview shows the enabled, disabled and error cases.
 */
package com.evsarix.android.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.foundation.forms.VDSFormControlState
import com.evsarix.android.theme.VDSTheme

/**
 * VDS Toggle (Switch) Component
 *
 * A toggle switches between two states — on/off.
 *
 * @param checked Whether the toggle is on or off.
 * @param onCheckedChange Called when the user toggles the switch.
 * @param label Optional label text.
 * @param position Label position: None, Leading, or Trailing.
 * @param enabled Whether the toggle is interactive.
 * @param isError Whether to show error state (error border).
 * @param ariaLabel Accessibility label.
 */
@Composable
fun VDSToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    position: VDSToggleLabelPosition = VDSToggleLabelPosition.Leading,
    size: VDSToggleSize = VDSToggleSize.Medium,
    state: VDSToggleState = VDSToggleState.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    required: Boolean = false,
    ariaLabel: String? = null,
    ) {
    val theme = VDSFormControl.rememberVDSTheme()
    val interactionSource = VDSFormControl.rememberVDSInteractionSource()
    // The toggle is interactive only when enabled is true and state is not Disabled; through
    // formState this flag gates clicks and the label color.
    val isEnabled = enabled && state != VDSToggleState.Disabled
    // Hover and Active come only from the state argument, not from real pointer input, and they
    // feed the hovered and pressed flags of formState.
    val isHovered = state == VDSToggleState.Hover
    val isActive = state == VDSToggleState.Active

    // Of these flags, only formState.enabled is read further down in this file, by the clickable
    // and by the label color.
    val formState = VDSFormControlState(
        enabled = isEnabled,
        pressed = isActive,
        error = isError,
        hovered = isHovered,
        required = required,
        selected = checked,
    )

    // with(theme) puts the theme in receiver scope so the VDSTheme.toggleStyle extension below can
    // be called; that function tests enabled before isError.
    val styleSet = with(theme) { toggleStyle(enabled = enabled, isError = isError) }

    // Animated positions
    val thumbOffset by animateFloatAsState(
        targetValue = if (checked) 27f else 3f,
        animationSpec = tween(200),
        label = "thumb_offset"
    )
    // The track color fades between the unselected and selected colors with the same 200 ms tween
    // as the thumb, so both finish together.
    val trackColor by animateColorAsState(
        targetValue = if (checked) styleSet.backgroundSelected else styleSet.background,
        animationSpec = tween(200),
        label = "track_color"
    )
    val thumbColor = styleSet.thumb
    val borderColor = styleSet.border
    // The label style follows size alone; state never changes it and only affects boldness.
    val labelTextStyle = when (size) {
        VDSToggleSize.Small -> theme.typography.bodySmall
        VDSToggleSize.Medium -> theme.typography.bodyMedium
        VDSToggleSize.Large -> theme.typography.bodyLarge
    }

    // The track is built once as a lambda so each of the three layouts below can place the same
    // content.
    val toggleContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(width = 52.dp, height = 28.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(trackColor)
                .then(
                    if (borderColor != Color.Transparent) {
                        // The 0.5 dp border uses the same 14 dp corner radius as the clip so it
                        // follows the pill shape; a Transparent border color skips it entirely.
                        Modifier.border(0.5.dp, borderColor, RoundedCornerShape(14.dp))
                    } else Modifier
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = formState.enabled,
                    role = Role.Switch
                ) {
                    // Nothing here changes the thumb; it only moves once the caller passes the
                    // flipped value back as checked.
                    onCheckedChange(!checked)
                }
                .semantics(mergeDescendants = false) {
                    // The node states its Switch role and describes itself as On or Off, with
                    // selected mirroring checked.
                    role = Role.Switch
                    stateDescription = if (checked) "On" else "Off"
                    selected = checked
                    // A content description is set only when ariaLabel is non-null; with no
                    // ariaLabel the node has none.
                    ariaLabel?.let { contentDescription = it }
                    if (required) {
                        // Whenever required is true the node reports the error text Required,
                        // whether or not the toggle is on and regardless of isError.
                        error("Required")
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The thumb's horizontal offset keeps a 3 dp margin at both ends: unchecked it sits at
            // x = 3, and checked at 52 − 22 − 3 = 27. The y offset of 3 centers it in the 28 dp
            // track, since 3 + 22 + 3 = 28. Its shadow tints the track's unselected color at 15%
            // alpha.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .offset(x = thumbOffset.dp, y = 3.dp)
                    .shadow(
                        elevation = 2.dp,
                        shape = CircleShape,
                        ambientColor = styleSet.background.copy(alpha = 0.15f),
                        spotColor = styleSet.background.copy(alpha = 0.15f)
                    )
                    .clip(CircleShape)
                    .background(thumbColor)
            )
        }
    }

    val labelContent: @Composable () -> Unit = {
        if (label != null) {
            // Small and Large labels turn bold in any state other than Default, such as Hover,
            // Active or Disabled; Medium labels are never bold.
            val highlightLabel = when (size) {
                VDSToggleSize.Small -> state != VDSToggleState.Default
                VDSToggleSize.Medium -> false
                VDSToggleSize.Large -> state != VDSToggleState.Default
            }
            // The label is grayed whenever the toggle is not interactive, which covers both
            // enabled = false and the Disabled state.
            VDSText(
                text = label,
                primitive = VDSTextPrimitive.SPAN,
                color = if (formState.enabled) VDSTextColor.Primary else VDSTextColor.Disabled,
                modifier = Modifier,
                bold = highlightLabel,
                style = labelTextStyle,
            )
        }
    }

    // Layout based on label position
    when (position) {
        // Leading puts the label first and the track after it, 12 dp apart and centered
        // vertically.
        VDSToggleLabelPosition.Leading -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
            ) {
                labelContent()
                toggleContent()
            }
        }
        // Trailing is the same Row with the order reversed, so the track comes before the label.
        VDSToggleLabelPosition.Trailing -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
            ) {
                toggleContent()
                labelContent()
            }
        }
        // With None only the track is drawn, and any label passed in is not shown.
        VDSToggleLabelPosition.None -> {
            toggleContent()
        }
    }
}

// ============================================================================
// Preview
// ============================================================================

@Preview(showBackground = true)
@Composable
private fun VDSTogglePreview() {
    // The preview draws three rows of unchecked and checked pairs: enabled with a label, disabled
    // with a label, and error with no label.
    VDSTheme {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {

            // --- Default states ---
            Row {
                Box(
                    modifier = Modifier
                        .shadow(4.dp, shape = RoundedCornerShape(16.dp))
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        VDSText(
                            "Toggle",
                            color = VDSTextColor.Primary,
                            primitive = VDSTextPrimitive.H4,
                            bold = true
                        )

                        Row {
                            // The callbacks are empty and checked is a constant, so tapping these
                            // preview toggles never moves them.
                            VDSToggle(checked = false, onCheckedChange = {  },
                                label = "Toggle me")
                            Spacer(modifier = Modifier.width(16.dp))
                            VDSToggle(checked = true, onCheckedChange = {  },
                                label = "Toggle me")

                        }

                        Row {
                            VDSToggle(checked = false, onCheckedChange = {  },
                                enabled = false,
                                label = "Toggle me")
                            Spacer(modifier = Modifier.width(16.dp))
                            VDSToggle(checked = true, onCheckedChange = {  },
                                enabled = false,
                                label = "Toggle me")
                        }

                        Row {
                            VDSToggle(checked = false, onCheckedChange = {  },
                                isError = true)
                            Spacer(modifier = Modifier.width(16.dp))
                            VDSToggle(checked = true, onCheckedChange = {  },
                                isError = true)
                        }
                    }
                }
            }

        }
    }
}

// ============================================================================
// Preset components
// ============================================================================

@Composable
fun VDSToggleWithLeadingLabel(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    size: VDSToggleSize = VDSToggleSize.Medium,
    state: VDSToggleState = VDSToggleState.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    required: Boolean = false,
    ariaLabel: String? = null,
) {
    // Forwards every argument unchanged and fixes the label position to Leading.
    VDSToggle(
        checked = checked, onCheckedChange = onCheckedChange,
        label = label, position = VDSToggleLabelPosition.Leading,
        size = size, state = state, enabled = enabled,
        isError = isError, required = required,
        ariaLabel = ariaLabel, modifier = modifier
    )
}

/**
 * Same as the leading preset, but the position is fixed to Trailing so the label sits after the
 * track.
 */
@Composable
fun VDSToggleWithTrailingLabel(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    size: VDSToggleSize = VDSToggleSize.Medium,
    state: VDSToggleState = VDSToggleState.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    required: Boolean = false,
    ariaLabel: String? = null,
) {
    VDSToggle(
        checked = checked, onCheckedChange = onCheckedChange,
        label = label, position = VDSToggleLabelPosition.Trailing,
        size = size, state = state, enabled = enabled,
        isError = isError, required = required,
        ariaLabel = ariaLabel, modifier = modifier
    )
}

/**
 * Resolves the toggle colors from the theme for the disabled, error and default cases.
 */
fun VDSTheme.toggleStyle(enabled: Boolean = true, isError: Boolean = false): VDSToggleStyleSet =
    if (!enabled) {
        // A disabled toggle is handled first, so isError has no effect here: the first three
        // colors are all interactiveDisabled and the last is Transparent.
        VDSToggleStyleSet(
            colors.interactiveDisabled,
            colors.interactiveDisabled,
            colors.interactiveDisabled,
            Color.Transparent
        )
    } else if (isError) {
        // The error set matches the default set except for its last color, feedbackError, which is
        // the only non-transparent last value among the three branches.
        VDSToggleStyleSet(
            colors.elementSecondary,
            colors.feedbackSuccess,
            colors.backgroundPrimary,
            colors.feedbackError
        )
    } else {
        // The default set passes Color.Transparent last, so with the check above no border is
        // drawn around the track.
        VDSToggleStyleSet(
            colors.elementSecondary,
            colors.feedbackSuccess,
            colors.backgroundPrimary,
            Color.Transparent
        )
    }
