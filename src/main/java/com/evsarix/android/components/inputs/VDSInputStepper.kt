/*
 * Renders an integer stepper: a minus button, a centered numeric text field and a plus button in
 * one bordered row, with an optional label above and a supporting or error line below. The caller
 * owns the number. Each button press or parsable edit is clamped to the optional bounds and
 * reported through onValueChange. The field keeps its own copy of the text, which is rebuilt from
 * value whenever value changes or focus leaves the field. Colors come from the stepperStyle theme
 * extension, picked from the enabled, error and focus flags, and the private preview functions
 * show the component in several states on both surfaces.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.inputs.icons.AddIcon
import com.evsarix.android.components.inputs.icons.RemoveIcon
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens
import kotlin.math.max
import kotlin.math.min

/**
 * Controlled stepper: it never stores the number itself, so the shown value changes only when the
 * caller writes the reported number back into value. minValue and maxValue are each optional and
 * inclusive, and a null bound leaves that side unlimited. step is used only by the two buttons, so
 * typed input is taken as is: typing 7 with step 2 reports 7.
 */
@Composable
fun VDSInputStepper(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    minValue: Int? = null,
    maxValue: Int? = null,
    step: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    requester: FocusRequester = remember { FocusRequester() },
) {
    // Theme object from which the style set below is derived on every recomposition.
    val vdsTheme = VDSFormControl.rememberVDSTheme()
    // True while the text field holds focus; only onFocusChanged writes it, and it feeds both the
    // style choice and the border width.
    var isFocused by remember { mutableStateOf(false) }
    // Local copy of the field text, keyed on value: whenever the caller passes a different value,
    // this state is recreated from value.toString() and whatever was typed is dropped. Between
    // such changes it may hold text that is not a number, such as an empty string or a lone minus
    // sign.
    var textValue by remember(value) { mutableStateOf(value.toString()) }

    // Recomputed on each recomposition, so toggling enabled, isError or focus swaps the colors at
    // once.
    val style = vdsTheme.stepperStyle(
        enabled = enabled,
        isError = isError,
        isFocused = isFocused,
    )

    // The buttons are active only strictly inside the bounds: with minValue 0 and value 0, 0 > 0
    // is false and the minus button is disabled; a null bound never blocks.
    val canDecrement = enabled && (minValue == null || value > minValue)
    // Same rule at the top: with maxValue 10, value 10 disables plus, while value 9 keeps it
    // enabled even with step 2, because incrementValue clamps 11 down to 10.
    val canIncrement = enabled && (maxValue == null || value < maxValue)

    // Reached only from the minus button's click, which is enabled only while canDecrement holds.
    fun decrementValue() {
        val newValue = value - step
        // Clamps only against the lower bound: value 1, step 2 and minValue 0 give -1, which is
        // raised to 0.
        val clampedValue = if (minValue != null) {
            max(newValue, minValue)
        } else {
            newValue
        }
        // The clamped number is reported first and then written into the local text, so the field
        // shows it even if the caller does not pass it back; once value does change, the keyed
        // remember rebuilds the same text.
        onValueChange(clampedValue)
        textValue = clampedValue.toString()
    }

    // Mirror of decrementValue for the plus button, clamped only against the upper bound: value 9,
    // step 2 and maxValue 10 give 11, which is lowered to 10.
    fun incrementValue() {
        val newValue = value + step
        val clampedValue = if (maxValue != null) {
            min(newValue, maxValue)
        } else {
            newValue
        }
        onValueChange(clampedValue)
        textValue = clampedValue.toString()
    }

    // Vertical stack of the optional label, the stepper row and the optional helper or error line;
    // the caller's modifier applies to this outer column only.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label
        label?.let {
            VDSLabel(
                text = it,
                modifier = Modifier.padding(bottom = ComponentTokens.Input.Spacing.labelBottomMargin),
                size = VDSLabelSize.Large,
                color = when {
                    // Disabled is checked first, so a disabled field that is also in error still
                    // gets the disabled label color.
                    !enabled -> VDSTextColor.Disabled
                    // Custom pairs with the customColor argument below, which this call supplies
                    // only while isError holds.
                    isError -> VDSTextColor.Custom
                    else -> VDSTextColor.Primary
                },
                customColor = if (isError) style.labelColor else null,
            )
        }

        // Stepper Row
        Row(
            modifier = Modifier
                .height(ComponentTokens.Input.Size.minHeight)
                .clip(RoundedCornerShape(ComponentTokens.Input.Border.borderRadius))
                .border(
                    width = if (isFocused && enabled) {
                        // The thicker focus border is used only when the field is both focused and
                        // enabled; the border color comes from the style set.
                        ComponentTokens.Input.Border.focusBorderWidth
                    } else {
                        ComponentTokens.Input.Border.borderWidth
                    },
                    color = style.border,
                    shape = RoundedCornerShape(ComponentTokens.Input.Border.borderRadius),
                )
                .background(style.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Decrement Button
            Box(
                modifier = Modifier
                    .size(ComponentTokens.Input.Size.stepperButtonSize)
                    .clickable(enabled = canDecrement) { decrementValue() }
                    .semantics {
                        // Fixed description announced by accessibility services for the minus
                        // button.
                        contentDescription = "Decrease value"
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The tint follows canDecrement, so at the lower bound the minus icon uses
                // iconTintDisabled even while the stepper as a whole is enabled.
                RemoveIcon(
                    modifier = Modifier.size(16.dp),
                    color = if (canDecrement) style.iconTint else style.iconTintDisabled,
                )
            }

            // Text Field
            BasicTextField(
                value = textValue,
                onValueChange = { newText ->
                    textValue = newText
                    newText.toIntOrNull()?.let {
                        // toIntOrNull gives null for empty text, a lone minus sign, non-digits or
                        // numbers outside the Int range; in those cases nothing is reported and
                        // the caller keeps its previous value, while the raw text stays in the
                        // field.
                        val clampedValue = when {
                            // Typed numbers are clamped to both bounds: with range 0 to 10, typing
                            // 15 reports 10 and typing -3 reports 0.
                            minValue != null && it < minValue -> minValue
                            maxValue != null && it > maxValue -> maxValue
                            else -> it
                        }
                        // Reported on every parsable keystroke. With maxValue 10, typing 1 then 2
                        // reports 1 and then 10. If the caller applies 10, value changes and the
                        // keyed text becomes "10". If value was already 10, the key does not
                        // change and "12" stays visible until focus leaves.
                        onValueChange(clampedValue)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                        // Losing focus replaces the text with the caller's value, dropping
                        // unparsable or clamped-away input: with value 10, leftover text "15" or
                        // "-" becomes "10" on blur.
                        if (!focusState.isFocused) {
                            // Restore text to current value if not focused
                            textValue = value.toString()
                        }
                    },
                enabled = enabled,
                readOnly = false,
                textStyle = textStyle.copy(
                    color = style.textColor,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = keyboardActions,
                singleLine = true,
                cursorBrush = SolidColor(style.textColor),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The decoration box only centers the inner field and adds vertical
                        // padding; it draws no placeholder or label.
                        innerTextField()
                    }
                },
            )

            // Increment Button
            Box(
                modifier = Modifier
                    .size(ComponentTokens.Input.Size.stepperButtonSize)
                    .clickable(enabled = canIncrement) { incrementValue() }
                    .semantics {
                        // Fixed description announced by accessibility services for the plus
                        // button.
                        contentDescription = "Increase value"
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The tint follows canIncrement, so at the upper bound the plus icon switches to
                // iconTintDisabled.
                AddIcon(
                    modifier = Modifier.size(16.dp),
                    color = if (canIncrement) style.iconTint else style.iconTintDisabled,
                )
            }
        }

        // Supporting Text or Error Text
        val displayText = errorText ?: supportingText
        // errorText takes precedence over supportingText, so at most one line is shown below the
        // row.
        displayText?.let {
            // Error styling applies when isError is set or an errorText exists, so isError with
            // only supportingText still shows that text in the error color and with the error
            // margin.
            val showError = isError || errorText != null
            VDSLabel(
                text = it,
                modifier = Modifier.padding(
                    top = if (showError) {
                        // Error and helper lines use separate top-margin tokens.
                        ComponentTokens.Input.Spacing.errorTopMargin
                    } else {
                        ComponentTokens.Input.Spacing.helperTextTopMargin
                    },
                ),
                size = VDSLabelSize.Medium,
                color = if (showError) VDSTextColor.Custom else VDSTextColor.Secondary,
                customColor = if (showError) style.supportingTextColor else null,
            )
        }
    }
}

// Theme extension for stepper styles
fun VDSTheme.stepperStyle(
    enabled: Boolean = true,
    isError: Boolean = false,
    isFocused: Boolean = false,
): VDSStepperStyleSet {
    // The colors come from the receiver theme; every slot of the returned set is taken from this
    // palette.
    val colors = this.colors

    // Branches are tested in order, so disabled overrides error and focus, and error overrides
    // focus: enabled false with isError true yields the all-disabled set.
    return when {
        // Every slot, background and text included, gets the same disabled color, so iconTint and
        // iconTintDisabled are identical here.
        !enabled -> VDSStepperStyleSet(
            background = colors.interactiveDisabled,
            border = colors.interactiveDisabled,
            textColor = colors.interactiveDisabled,
            labelColor = colors.interactiveDisabled,
            iconTint = colors.interactiveDisabled,
            iconTintDisabled = colors.interactiveDisabled,
            supportingTextColor = colors.interactiveDisabled,
        )

        // Holds the same values as the unfocused error set below, so focus in the error state
        // shows only through the thicker border width chosen in VDSInputStepper.
        isError && isFocused -> VDSStepperStyleSet(
            background = colors.semantic.error.background,
            border = colors.feedbackError,
            textColor = colors.textPrimary,
            labelColor = colors.feedbackError,
            iconTint = colors.feedbackError,
            iconTintDisabled = colors.interactiveDisabled,
            supportingTextColor = colors.feedbackError,
        )

        // In each enabled branch iconTintDisabled is interactiveDisabled, which the buttons use
        // once a bound is reached.
        isError -> VDSStepperStyleSet(
            background = colors.semantic.error.background,
            border = colors.feedbackError,
            textColor = colors.textPrimary,
            labelColor = colors.feedbackError,
            iconTint = colors.feedbackError,
            iconTintDisabled = colors.interactiveDisabled,
            supportingTextColor = colors.feedbackError,
        )

        // Compared with the default set, focus without error changes only the border, from
        // elementSecondary to interactiveActive.
        isFocused -> VDSStepperStyleSet(
            background = colors.backgroundPrimary,
            border = colors.interactiveActive,
            textColor = colors.textPrimary,
            labelColor = colors.textPrimary,
            iconTint = colors.textPrimary,
            iconTintDisabled = colors.interactiveDisabled,
            supportingTextColor = colors.textSecondary,
        )

        else -> VDSStepperStyleSet(
            background = colors.backgroundPrimary,
            border = colors.elementSecondary,
            textColor = colors.textPrimary,
            labelColor = colors.textPrimary,
            iconTint = colors.textPrimary,
            iconTintDisabled = colors.interactiveDisabled,
            supportingTextColor = colors.textSecondary,
        )
    }
}

// Preview functions
@Preview(name = "VDS Input Stepper - Light Theme", showBackground = true)
@Composable
private fun VDSInputStepperLightPreview() {
    // Light-surface preview of five fixed states; each item holds its own state, so the buttons
    // still react when the preview is run interactively.
    VDSTheme(
        surface = VDSSurface.Light,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // States
            VDSLabel(
                text = "Input Stepper States",
                size = VDSLabelSize.Large,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // The range appears only in the supporting text; no bounds are passed, so this stepper
            // is unlimited both ways.
            VDSInputStepperPreviewItem(
                title = "Normal",
                value = 5,
                label = "Quantity",
                supportingText = "Min: 0, Max: 10",
            )

            VDSInputStepperPreviewItem(
                title = "Disabled",
                value = 5,
                label = "Quantity",
                supportingText = "Min: 0, Max: 10",
                enabled = false,
            )

            // Value 0 is below minValue 1, so canDecrement is false and only plus is active; the
            // value is shown as passed, because clamping happens only on user input.
            VDSInputStepperPreviewItem(
                title = "Error",
                value = 0,
                label = "Quantity",
                isError = true,
                errorText = "Value must be at least 1",
                minValue = 1,
                maxValue = 10,
            )

            VDSInputStepperPreviewItem(
                title = "Without Label",
                value = 3,
                supportingText = "Simple stepper without label",
            )

            // With step 2 and range 0 to 20, the buttons move 10 to 8 or 12.
            VDSInputStepperPreviewItem(
                title = "With Step 2",
                value = 10,
                label = "Number of items",
                supportingText = "Increments by 2",
                step = 2,
                minValue = 0,
                maxValue = 20,
            )
        }
    }
}

/**
 * The same five states as the light preview, drawn on the dark surface.
 */
@Preview(name = "VDS Input Stepper - Dark Theme", showBackground = true)
@Composable
private fun VDSInputStepperDarkPreview() {
    VDSTheme(
        surface = VDSSurface.Dark,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // States
            VDSLabel(
                text = "Input Stepper States",
                size = VDSLabelSize.Large,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            VDSInputStepperPreviewItem(
                title = "Normal",
                value = 5,
                label = "Quantity",
                supportingText = "Min: 0, Max: 10",
            )

            VDSInputStepperPreviewItem(
                title = "Disabled",
                value = 5,
                label = "Quantity",
                supportingText = "Min: 0, Max: 10",
                enabled = false,
            )

            VDSInputStepperPreviewItem(
                title = "Error",
                value = 0,
                label = "Quantity",
                isError = true,
                errorText = "Value must be at least 1",
                minValue = 1,
                maxValue = 10,
            )

            VDSInputStepperPreviewItem(
                title = "Without Label",
                value = 3,
                supportingText = "Simple stepper without label",
            )

            VDSInputStepperPreviewItem(
                title = "With Step 2",
                value = 10,
                label = "Number of items",
                supportingText = "Increments by 2",
                step = 2,
                minValue = 0,
                maxValue = 20,
            )
        }
    }
}

@Preview(name = "VDS Input Stepper - Interactive", showBackground = true)
@Composable
private fun VDSInputStepperInteractivePreview() {
    // State for three steppers in the controlled pattern: each onValueChange writes into its
    // variable, which flows back in as value and also into the supporting text.
    var value1 by remember { mutableStateOf(5) }
    var value2 by remember { mutableStateOf(0) }
    var value3 by remember { mutableStateOf(50) }

    VDSTheme(
        surface = VDSSurface.Light,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSLabel(
                text = "Interactive Steppers",
                size = VDSLabelSize.Large,
                color = VDSTextColor.Primary,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            VDSInputStepper(
                value = value1,
                onValueChange = { value1 = it },
                label = "Basic Stepper",
                supportingText = "Current value: $value1",
            )

            // The check is done by the caller: at the starting value 0 the minus button is
            // disabled by minValue, and values under 1 set isError with an errorText that replaces
            // the supporting text.
            VDSInputStepper(
                value = value2,
                onValueChange = { value2 = it },
                label = "With Min/Max (0-10)",
                minValue = 0,
                maxValue = 10,
                supportingText = if (value2 < 1) null else "Valid range: 0-10",
                errorText = if (value2 < 1) "Value must be at least 1" else null,
                isError = value2 < 1,
            )

            // With step 5 and max 100, plus moves 95 to 100 and is then disabled; at 0 minus is
            // disabled.
            VDSInputStepper(
                value = value3,
                onValueChange = { value3 = it },
                label = "Step by 5 (0-100)",
                minValue = 0,
                maxValue = 100,
                step = 5,
                supportingText = "Increments by 5, current: $value3",
            )
        }
    }
}

/**
 * Puts a light column and a dark column side by side in an 800 dp wide preview, each taking an
 * equal share through weight.
 */
@Preview(name = "VDS Input Stepper - Theme Comparison", showBackground = true, widthDp = 800)
@Composable
private fun VDSInputStepperThemeComparisonPreview() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Light Theme
        VDSTheme(surface = VDSSurface.Light) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSLabel(
                    text = "Light Theme",
                    size = VDSLabelSize.Large,
                    color = VDSTextColor.Primary,
                    modifier = Modifier.padding(bottom = 8.dp),
                )

                VDSInputStepperPreviewItem(
                    title = "Normal",
                    value = 5,
                    label = "Quantity",
                )

                // No bounds are passed, so both buttons stay enabled despite the error state.
                VDSInputStepperPreviewItem(
                    title = "Error",
                    value = 0,
                    label = "Required",
                    isError = true,
                    errorText = "Required field",
                )

                VDSInputStepperPreviewItem(
                    title = "Disabled",
                    value = 3,
                    label = "Disabled",
                    enabled = false,
                )
            }
        }

        // Dark Theme
        VDSTheme(surface = VDSSurface.Dark) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSLabel(
                    text = "Dark Theme",
                    size = VDSLabelSize.Large,
                    color = VDSTextColor.Primary,
                    modifier = Modifier.padding(bottom = 8.dp),
                )

                VDSInputStepperPreviewItem(
                    title = "Normal",
                    value = 5,
                    label = "Quantity",
                )

                VDSInputStepperPreviewItem(
                    title = "Error",
                    value = 0,
                    label = "Required",
                    isError = true,
                    errorText = "Required field",
                )

                VDSInputStepperPreviewItem(
                    title = "Disabled",
                    value = 3,
                    label = "Disabled",
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Preview of values at and around the bounds, large numbers and negative ranges.
 */
@Preview(name = "VDS Input Stepper - Edge Cases", showBackground = true)
@Composable
private fun VDSInputStepperEdgeCasesPreview() {
    VDSTheme(
        surface = VDSSurface.Light,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSLabel(
                text = "Edge Cases",
                size = VDSLabelSize.Large,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // Value equals minValue, so only the plus button is active.
            VDSInputStepperPreviewItem(
                title = "At minimum",
                value = 0,
                minValue = 0,
                maxValue = 10,
                label = "Min at 0",
                supportingText = "Decrement disabled",
            )

            // Value equals maxValue, so only the minus button is active.
            VDSInputStepperPreviewItem(
                title = "At maximum",
                value = 10,
                minValue = 0,
                maxValue = 10,
                label = "Max at 10",
                supportingText = "Increment disabled",
            )

            // With step 10 the buttons move 50 to 40 or 60.
            VDSInputStepperPreviewItem(
                title = "Large step",
                value = 50,
                step = 10,
                minValue = 0,
                maxValue = 100,
                label = "Step by 10",
                supportingText = "Large increment",
            )

            // No bounds, so both buttons are enabled at 999999 and the field must fit six digits.
            VDSInputStepperPreviewItem(
                title = "Long numbers",
                value = 999999,
                label = "Large value",
                supportingText = "Handles large numbers",
            )

            // -5 lies inside -10 to 10, so both buttons are active; typing a lone minus sign
            // parses to nothing and reports no change.
            VDSInputStepperPreviewItem(
                title = "Negative values",
                value = -5,
                minValue = -10,
                maxValue = 10,
                label = "Allows negative",
                supportingText = "Range: -10 to 10",
            )
        }
    }
}

/**
 * Wraps a stepper with a title and local state so that preview items react to clicks; value only
 * seeds that state.
 */
@Composable
private fun VDSInputStepperPreviewItem(
    title: String,
    value: Int,
    label: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    minValue: Int? = null,
    maxValue: Int? = null,
    step: Int = 1,
) {
    // Keyed on value: passing a different value recreates the state and drops any clicks made so
    // far.
    var stepperValue by remember(value) { mutableStateOf(value) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VDSLabel(
            text = title,
            size = VDSLabelSize.Medium,
            color = VDSTextColor.Secondary,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        VDSInputStepper(
            value = stepperValue,
            onValueChange = { stepperValue = it },
            label = label,
            supportingText = supportingText,
            errorText = errorText,
            isError = isError,
            enabled = enabled,
            minValue = minValue,
            maxValue = maxValue,
            step = step,
        )
    }
}
