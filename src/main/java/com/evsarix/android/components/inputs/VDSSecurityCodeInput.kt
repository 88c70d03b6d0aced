/*
 * Renders a numeric security-code field by wrapping VDSInputBase with a digits-only filter, a
 * length cap, optional masking and a number keyboard. Edits flow from VDSInputBase into a local
 * filter lambda, which strips non-digits and forwards the result to the caller only when it fits
 * within maxLength. The caller's value is passed through unchanged, so only edits are constrained.
 * When no leadingIcon is given, a SecurityIcon is drawn using the tint from the theme's input
 * style. A light-surface preview shows a three-digit code at its limit.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.inputs.icons.SecurityIcon
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * VDS Security Code Input (CVV/PIN)
 *
 * A specialized input for numeric security codes that filters out non-digit
 * characters, ignores input longer than maxLength, and supports secure entry.
 *
 * ## Design Specifications
 * - **Default Length**: 4 characters
 * - **Character Filter**: Digits only (0-9)
 * - **Visibility**: Masked by default
 * - **Leading Icon**: SecurityIcon when none is provided
 *
 * ## Example
 * ```kotlin
 * VDSSecurityCodeInput(
 *     value = state.cvv,
 *     onValueChange = { newCvv ->
 *         viewModel.updateCvv(newCvv)
 *     },
 *     label = "CVV",
 *     placeholder = "Enter 3-4 digit code",
 *     maxLength = 4,
 *     isMasked = true
 * )
 * ```
 */
@Composable
public fun VDSSecurityCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = "XXX",
    placeholder: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int = 4,
    isMasked: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // The style is computed with isFocused fixed to false, so its icon tint varies only with
    // enabled, error and readOnly.
    val theme = VDSFormControl.rememberVDSTheme()
    val style = theme.inputStyle(
        enabled = enabled,
        isError = supportingText?.isError == true,
        isFocused = false,
        readOnly = readOnly
    )
    
    // Filter value to only digits and enforce max length
    val filteredValue: (String) -> Unit = { input ->
        val digits = input.filter { it.isDigit() }
        if (digits.length <= maxLength) {
            // Worked example with maxLength 4: "12a4" becomes "124" and is forwarded, while
            // "12345" has length 5 and is dropped without calling onValueChange, so the caller's
            // value stays as it was. An empty input always passes as "", and a maxLength below
            // zero lets nothing through.
            onValueChange(digits)
        }
    }
    
    // Default security icon if none provided
    val defaultLeadingIcon: @Composable () -> Unit = leadingIcon ?: {
        // Built only when leadingIcon is null; the token-sized Box centres the smaller 18.dp glyph
        // so it lines up with other inputs' icon slots.
        Box(
            modifier = Modifier.size(ComponentTokens.Input.Size.iconSize),
            contentAlignment = Alignment.Center
        ) {
            // Uses the style computed above, so the icon's colour follows the same enabled, error
            // and readOnly states as the field.
            SecurityIcon(
                modifier = Modifier.size(18.dp),
                color = style.colors.iconTint
            )
        }
    }
    
    // Masking through PasswordVisualTransformation changes only what is drawn, so onValueChange
    // still receives the plain digits. singleLine and ImeAction.Done keep the Enter key from
    // inserting newlines.
    VDSInputBase(
        value = value,
        onValueChange = filteredValue,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        leadingIcon = defaultLeadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = keyboardActions,
        visualTransformation = if (isMasked) PasswordVisualTransformation() else VisualTransformation.None,
        interactionSource = interactionSource,
        textStyle = textStyle,
        focusRequester = focusRequester
    )
}

// ============================================================================
// PREVIEWS
// ============================================================================

@Preview(name = "VDS Security Code Input - Light Surface", showBackground = true)
@Composable
fun VDSSecurityCodeInputLightPreview() {
    // Value "123" with maxLength 3 sits exactly at the cap, so further digits would be rejected,
    // and the default isMasked shows it as bullets.
    VDSTheme(surface = VDSSurface.Light) {
        VDSSecurityCodeInput(
            value = "123",
            onValueChange = {},
            label = "CVV",
            placeholder = "XXX",
            maxLength = 3
        )
    }
}
