/*
 * Draws a selectable card in the manner of a radio option, with a label, an optional description
 * and optional trailing text, and an error message below it when asked. radioBoxStyle turns the
 * enabled, error and selected flags into a colour set from the theme, and VDSRadioBox reads its
 * background and border from that set. The same flags also choose the border width, the text
 * colours and the accessibility properties. Two previews draw the unselected state on the light
 * and the dark surface.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * Returns a VDSRadioBoxStyleSet whose first two values serve as background and border in
 * VDSRadioBox. The first matching branch wins, so disabled beats error and error beats selected:
 * enabled = false with isError = true still gives the all-disabled colours.
 */
fun VDSTheme.radioBoxStyle(
    enabled: Boolean = true,
    isError: Boolean = false,
    isSelected: Boolean = false,
): VDSRadioBoxStyleSet {
    return when {
        !enabled -> {
            VDSRadioBoxStyleSet(
                colors.interactiveDisabled,
                colors.interactiveDisabled,
                colors.interactiveDisabled,
            )
        }
        isError -> {
            VDSRadioBoxStyleSet(
                colors.backgroundPrimary,
                colors.feedbackError,
                colors.feedbackError,
            )
        }
        isSelected -> {
            VDSRadioBoxStyleSet(
                colors.backgroundPrimary,
                colors.elementPrimary,
                colors.elementPrimary,
            )
        }
        else -> {
            VDSRadioBoxStyleSet(
                colors.backgroundPrimary,
                colors.elementSecondary,
                colors.elementSecondary,
            )
        }
    }
}

/**
 * Stateless: the caller keeps the selected value and changes it in onClick.
 */
@Composable
fun VDSRadioBox(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    trailingText: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    widthPx: String? = null,
    required: Boolean = false,
    contentDescription: String? = null,
) {
    val theme = VDSFormControl.rememberVDSTheme()
    // Passed to selectable below with indication = null, so presses are tracked but no ripple is
    // drawn.
    val interactionSource = VDSFormControl.rememberVDSInteractionSource()
    val style = theme.radioBoxStyle(
        enabled = enabled,
        isError = isError,
        isSelected = selected,
    )
    val border = ComponentTokens.RadioBox.Border
    // Only the border width reacts to selection here; the border colour comes from the style set.
    val borderWidth = if (selected) border.borderWidthSelected else border.borderWidthUnselected
    // The width comes as a string such as "300px"; unparsable values fall back to 300.
    val elementWidth = widthPx?.removeSuffix("px")?.toIntOrNull() ?: 300
    // Modifier order matters: clip comes before background so the fill follows the rounded
    // corners, and selectable comes before padding so the padded area also takes touches. Because
    // the caller's modifier comes first, a fixed width set there limits the width applied from
    // widthPx.
    val radioBoxModifier = modifier
        .then(
            if (widthPx != null) {
                // For example, widthPx = "250px" gives 250.dp. When widthPx is null, no width is
                // added and the minimum-size tokens and the caller's modifier decide.
                Modifier.width(elementWidth.dp)
            } else {
                Modifier
            },
        )
        .widthIn(min = ComponentTokens.RadioBox.Size.minimumWidth)
        .heightIn(min = ComponentTokens.RadioBox.Size.minimumHeight)
        .clip(RoundedCornerShape(border.borderRadius))
        .background(style.background)
        .border(
            width = borderWidth,
            color = style.border,
            shape = RoundedCornerShape(border.borderRadius),
        )
        .selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        )
        .padding(PaddingValues(horizontal = theme.spacing.space3X, vertical = theme.spacing.space3X))
        .semantics {
            // A blank description is skipped, so the default text taken from the children still
            // applies.
            if (contentDescription != null && contentDescription.isNotBlank()) {
                this.contentDescription = contentDescription
            }
            if (required) {
                this.stateDescription = "Required"
            }
            // Same condition as the visible error label at the end, so the error semantics and the
            // shown message appear together.
            if (isError && errorText != null && errorText.isNotBlank()) {
                error(errorText)
            }
        }

    // Content starts at the top-left inside the padded, bordered area.
    Box(modifier = radioBoxModifier, contentAlignment = Alignment.TopStart) {
        if (trailingText != null) {
            // The trailing text shares this full-width Box with the label column: the column is
            // centred vertically at the start and the trailing text at the end, with end-aligned
            // text.
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The label uses the disabled colour only when disabled; an error changes the
                    // border, not the label colour.
                    VDSBody(
                        text = text,
                        size = VDSBodySize.Medium,
                        color = when {
                            !enabled -> VDSTextColor.Disabled
                            isError -> VDSTextColor.Primary
                            else -> VDSTextColor.Primary
                        },
                        null,
                    )
                    // A null description adds no second line.
                    if (description != null) {
                        VDSBody(
                            text = description,
                            size = VDSBodySize.Medium,
                            color = if (enabled) {
                                VDSTextColor.Primary
                            } else {
                                VDSTextColor.Disabled
                            },
                        )
                    }
                }
                VDSBody(
                    text = trailingText,
                    size = VDSBodySize.Medium,
                    color = if (enabled) {
                        VDSTextColor.Primary
                    } else {
                        VDSTextColor.Disabled
                    },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    align = TextAlign.End,
                )
            }
        } else {
            // Without trailing text, the label column fills the whole width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VDSBody(
                    text = text,
                    size = VDSBodySize.Medium,
                    color = when {
                        !enabled -> VDSTextColor.Disabled
                        isError -> VDSTextColor.Primary
                        else -> VDSTextColor.Primary
                    },
                    null,
                )
                if (description != null) {
                    VDSBody(
                        text = description,
                        size = VDSBodySize.Medium,
                        color = if (enabled) {
                            VDSTextColor.Primary
                        } else {
                            VDSTextColor.Disabled
                        },
                    )
                }
            }
        }
    }
    // These nodes are emitted after the Box, not inside it, so where they appear depends on the
    // layout that calls VDSRadioBox. A null or blank errorText shows nothing even when isError is
    // true.
    if (isError && !errorText.isNullOrBlank()) {
        Spacer(modifier = Modifier.height(theme.spacing.space1X))
        VDSLabel(
            text = errorText,
            size = VDSLabelSize.Large,
            color = VDSTextColor.Primary,
            modifier = Modifier.semantics {
                // A polite live region lets screen readers announce the message when it appears or
                // changes, without interrupting current speech.
                liveRegion = LiveRegionMode.Polite
            },
        )
    }
}

/**
 * Fixed at 370.dp through the modifier, since widthPx is not set.
 */
@Preview(name = "VDS Radio Box - Light Surface", showBackground = true)
@Composable
fun VDSRadioBoxLightPreview() {
    VDSTheme(VDSSurface.Light) {
        VDSRadioBox(
            selected = false,
            onClick = {},
            text = "Label",
            trailingText = "Trailing comment",
            modifier = Modifier.width(370.dp),
        )
    }
}

/**
 * Same as the light preview but on the dark surface, so theme colours can be compared.
 */
@Preview(name = "VDS Radio Box - Dark Surface", showBackground = true)
@Composable
fun VDSRadioBoxDarkPreview() {
    VDSTheme(VDSSurface.Dark) {
        VDSRadioBox(
            selected = false,
            onClick = {},
            text = "Label",
            trailingText = "Trailing comment",
            modifier = Modifier.width(370.dp),
        )
    }
}
