/*
 * Renders a form dropdown: an optional label, a read-only text field that anchors a menu of
 * options, and an optional helper or error line below it. The shown text comes from matching
 * `value` against each option's `value`, falling back to the placeholder when nothing matches.
 * Menu expansion and focus are local state, and focus together with the `enabled`, `isError` and
 * `readOnly` flags goes into `dropdownStyle`, which returns one color set shared by the label,
 * field and bottom text. A pick is only reported through `onValueChange`, so the caller must feed
 * the new value back in for the field to change. The remaining declarations are sample option
 * lists and light and dark previews.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * Controlled component: it never stores the selection, only displays whatever `value` the caller
 * passes. `interactionSource` and `focusRequester` default to remembered instances so they survive
 * recomposition, and a caller can pass its own `focusRequester` to move focus here. For the bottom
 * line, `errorText` wins over `helperText` when both are set, and error styling and the error top
 * margin are used whenever `isError` is true or `errorText` is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VDSDropdownSelect(
    value: String?,
    onValueChange: (String?) -> Unit,
    options: List<VDSDropdownOption>,
    modifier: Modifier = Modifier,
    placeholder: String = "Select an option",
    label: String? = null,
    helperText: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    width: Dp = 200.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Menu open state lives here rather than with the caller, and it is gated by `readOnly` again
    // wherever it is read.
    var isExpanded by remember { mutableStateOf(false) }
    // Set by `onFocusChanged` on the field, so gaining or losing focus recomposes with a new style
    // set.
    var isFocused by remember { mutableStateOf(false) }
    val theme = VDSFormControl.rememberVDSTheme()

    // Recomputed on every recomposition from the current flags. Precedence follows
    // `dropdownStyle`: disabled, then readOnly, then error, then focused. For example, enabled
    // with both `isError` and focus gives the error set with a `feedbackError` border.
    val styleSet = theme.dropdownStyle(enabled, isError, isFocused, readOnly)

    // `find` returns the first match, so if two options share a value, the first one's label is
    // shown. A `value` that no option carries leaves this null, the same as no selection.
    val selectedOption = options.find { it.value == value }
    // With `sampleOptions`, `value = "option2"` shows "Second Option", while `value = null` shows
    // the placeholder "Select an option".
    val selectedText = selectedOption?.label ?: placeholder
    // The placeholder is drawn as the field's actual text, not through the `TextField` placeholder
    // slot, so this flag is what switches the text to `placeholderColor`.
    val isPlaceholder = selectedOption == null

    Column(
        // Merges the label, field and helper text into a single accessibility node
        modifier = modifier.semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is only composed when `label` is non-null. Its color branch order is disabled,
        // error, readOnly, which differs from `dropdownStyle`, where readOnly outranks error.
        // `customColor` is only supplied in the error case, where `Custom` needs it.
        label?.let { labelText ->
            VDSLabel(
                text = labelText,
                size = VDSLabelSize.Large,
                color = when {
                    !enabled -> VDSTextColor.Disabled
                    isError -> VDSTextColor.Custom
                    readOnly -> VDSTextColor.Secondary
                    else -> VDSTextColor.Primary
                },
                customColor = if (isError) styleSet.textColor else null,
                modifier = Modifier.padding(bottom = ComponentTokens.Input.Spacing.labelBottomMargin)
            )
        }

        // `expanded` is ANDed with `!readOnly`, so the menu stays hidden even if `isExpanded` was
        // left true. Taps on a disabled or read-only field are ignored by the guard inside
        // `onExpandedChange`.
        ExposedDropdownMenuBox(
            expanded = isExpanded && !readOnly,
            onExpandedChange = {
                if (enabled && !readOnly) {
                    // Toggles the local flag and ignores the value the box passes in, so each tap
                    // on the anchor flips the menu.
                    isExpanded = !isExpanded
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The field is always read-only with a no-op `onValueChange`, so typing cannot change
            // the text; only a menu pick (through the caller) can. `menuAnchor` ties the menu's
            // position and width to this field. The container and indicator colors are the same in
            // every state because `styleSet` already encodes enabled, focus and error.
            TextField(
                value = selectedText,
                onValueChange = { },
                readOnly = true,
                enabled = enabled,
                interactionSource = interactionSource,
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused = it.isFocused },
                shape = RoundedCornerShape(ComponentTokens.Input.Border.borderRadius),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = styleSet.background,
                    unfocusedContainerColor = styleSet.background,
                    disabledContainerColor = styleSet.background,
                    focusedIndicatorColor = styleSet.border,
                    unfocusedIndicatorColor = styleSet.border,
                    disabledIndicatorColor = styleSet.border,
                    focusedTextColor = if (isPlaceholder) styleSet.placeholderColor else styleSet.textColor,
                    unfocusedTextColor = if (isPlaceholder) styleSet.placeholderColor else styleSet.textColor,
                    disabledTextColor = styleSet.textColor,
                    focusedPlaceholderColor = styleSet.placeholderColor,
                    unfocusedPlaceholderColor = styleSet.placeholderColor,
                    disabledPlaceholderColor = styleSet.placeholderColor
                ),
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        tint = styleSet.placeholderColor
                    )
                }
            )

            // Uses the same `readOnly` gating as the box. `onDismissRequest` closes the menu when
            // the user taps outside it or presses back.
            ExposedDropdownMenu(
                expanded = isExpanded && !readOnly,
                onDismissRequest = { isExpanded = false }
            ) {
                // One item per option, in list order. Items whose `enabled` is false are still
                // listed but cannot be clicked. A click reports `option.value` and closes the
                // menu; the field text only updates once the caller passes that value back.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option.label) },
                        onClick = {
                            onValueChange(option.value)
                            isExpanded = false
                        },
                        enabled = option.enabled
                    )
                }
            }
        }

        (errorText ?: helperText)?.let { text ->
            VDSLabel(
                text = text,
                size = VDSLabelSize.Medium,
                color = if (isError || errorText != null) VDSTextColor.Custom else VDSTextColor.Secondary,
                customColor = if (isError || errorText != null) styleSet.textColor else null,
                modifier = Modifier.padding(
                    top = if (isError || errorText != null) ComponentTokens.Input.Spacing.errorTopMargin else ComponentTokens.Input.Spacing.helperTextTopMargin
                )
            )
        }
    }
}

/**
 * Maps the four state flags to the five colors of a `VDSDropdownStyleSet`, taken from the theme's
 * `colors`. The first matching branch wins, so only one state's colors ever apply.
 */
fun VDSTheme.dropdownStyle(
    enabled: Boolean = true,
    isError: Boolean = false,
    isFocused: Boolean = false,
    readOnly: Boolean = false
): VDSDropdownStyleSet {
    return when {
        // Disabled overrides everything else: all five roles use `interactiveDisabled`, whatever
        // the error, focus or readOnly flags say.
        !enabled -> VDSDropdownStyleSet(
            background = colors.interactiveDisabled,
            border = colors.interactiveDisabled,
            textColor = colors.interactiveDisabled,
            placeholderColor = colors.interactiveDisabled,
            iconTint = colors.interactiveDisabled
        )
        // ReadOnly is checked before error and focus. A read-only field with `isError = true`
        // therefore gets an `elementSecondary` border, not `feedbackError`.
        readOnly -> VDSDropdownStyleSet(
            background = colors.backgroundPrimary,
            border = colors.elementSecondary,
            textColor = colors.textPrimary,
            placeholderColor = colors.textSecondary,
            iconTint = colors.textSecondary
        )
        // In error, `textColor` stays `textPrimary`, and only the border, placeholder and icon
        // switch to `feedbackError`. As a result, an empty field's placeholder text shows in the
        // error color.
        isError -> VDSDropdownStyleSet(
            background = colors.backgroundPrimary,
            border = colors.feedbackError,
            textColor = colors.textPrimary,
            placeholderColor = colors.feedbackError,
            iconTint = colors.feedbackError
        )
        // Reached only when enabled, editable and error-free; focus changes just the border, to
        // `interactiveActive`.
        isFocused -> VDSDropdownStyleSet(
            background = colors.backgroundPrimary,
            border = colors.interactiveActive,
            textColor = colors.textPrimary,
            placeholderColor = colors.textSecondary,
            iconTint = colors.textPrimary
        )
        else -> VDSDropdownStyleSet(
            background = colors.backgroundPrimary,
            border = colors.borderPrimary,
            textColor = colors.textPrimary,
            placeholderColor = colors.textSecondary,
            iconTint = colors.textPrimary
        )
    }
}

// MARK: - Previews


internal val sampleOptions = listOf(
    VDSDropdownOption("option1", "First Option"),
    VDSDropdownOption("option2", "Second Option"),
    VDSDropdownOption("option3", "Third Option"),
    VDSDropdownOption("option4", "Fourth Option")
)

/**
 * `value` is null, so the field shows the default placeholder, and no label or bottom text is
 * composed.
 */
@Preview(name = "Basic Default - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_BasicDefault_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions
        )
    }
}

@Preview(name = "With Label - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_WithLabel_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country"
        )
    }
}

@Preview(name = "With Helper Text - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_WithHelperText_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            helperText = "Choose one option"
        )
    }
}

/**
 * "option2" matches the second entry of `sampleOptions`, so the field shows "Second Option" in
 * `textColor`.
 */
@Preview(name = "With Selected Value - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_WithSelection_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = "option2",
            onValueChange = { },
            options = sampleOptions
        )
    }
}

/**
 * Supplies both `isError` and `errorText`, so the bottom line shows "Please select an option" with
 * error color and the error top margin.
 */
@Preview(name = "Error State - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_ErrorState_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            isError = true,
            errorText = "Please select an option"
        )
    }
}

/**
 * With `readOnly`, the field shows "First Option", but the menu cannot be opened.
 */
@Preview(name = "ReadOnly State - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_ReadOnlyState_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = "option1",
            onValueChange = { },
            options = sampleOptions,
            readOnly = true
        )
    }
}

@Preview(name = "Disabled State - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_DisabledState_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            enabled = false
        )
    }
}

/**
 * Ten entries, enough for the open menu to need scrolling in preview.
 */
internal val longOptionsList = listOf(
    VDSDropdownOption("country1", "United States"),
    VDSDropdownOption("country2", "Canada"),
    VDSDropdownOption("country3", "United Kingdom"),
    VDSDropdownOption("country4", "Germany"),
    VDSDropdownOption("country5", "France"),
    VDSDropdownOption("country6", "Italy"),
    VDSDropdownOption("country7", "Spain"),
    VDSDropdownOption("country8", "Australia"),
    VDSDropdownOption("country9", "Japan"),
    VDSDropdownOption("country10", "South Korea")
)

@Preview(name = "Long Options List - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_LongList_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = longOptionsList
        )
    }
}

/**
 * The third argument is each option's `enabled` flag; the false entries show in the menu but
 * cannot be picked.
 */
internal val mixedEnabledOptions = listOf(
    VDSDropdownOption("available1", "Available Option", true),
    VDSDropdownOption("disabled1", "Unavailable Option", false),
    VDSDropdownOption("available2", "Another Available", true),
    VDSDropdownOption("disabled2", "Also Unavailable", false)
)

@Preview(name = "Mixed Enabled Options - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_MixedOptions_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = mixedEnabledOptions
        )
    }
}

/**
 * `heightDp` of 400 leaves vertical room below the label, field and "Required" helper line.
 */
@Preview(heightDp = 400, name = "Form Integration - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_FormIntegration_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country",
            helperText = "Required"
        )
    }
}

/**
 * The dark previews repeat the light cases under `VDSSurface.Dark`, so each state can be compared
 * across both surfaces.
 */
@Preview(name = "Basic Default - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_BasicDefault_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions
        )
    }
}

@Preview(name = "With Label - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_WithLabel_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country"
        )
    }
}

@Preview(name = "Error State - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_ErrorState_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            isError = true,
            errorText = "Please select an option"
        )
    }
}

@Preview(name = "ReadOnly State - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_ReadOnlyState_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = "option1",
            onValueChange = { },
            options = sampleOptions,
            readOnly = true
        )
    }
}

@Preview(name = "Disabled State - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_DisabledState_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            enabled = false
        )
    }
}

@Preview(name = "Mixed Options - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_MixedOptions_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = mixedEnabledOptions
        )
    }
}

@Preview(heightDp = 400, name = "Form Integration - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_FormIntegration_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country",
            helperText = "Required"
        )
    }
}

/**
 * Renders a single empty dropdown with the "Country" label at a 600dp preview height.
 */
@Preview(heightDp = 600, name = "All States Comparison - Light", showBackground = true)
@Composable
private fun VDSDropdownSelect_AllStatesComparison_Light() {
    VDSTheme(surface = VDSSurface.Light) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country"
        )
    }
}

/**
 * The dark counterpart of the preview above, with the same arguments.
 */
@Preview(heightDp = 600, name = "All States Comparison - Dark", showBackground = true)
@Composable
private fun VDSDropdownSelect_AllStatesComparison_Dark() {
    VDSTheme(surface = VDSSurface.Dark) {
        VDSDropdownSelect(
            value = null,
            onValueChange = { },
            options = sampleOptions,
            label = "Country"
        )
    }
}
