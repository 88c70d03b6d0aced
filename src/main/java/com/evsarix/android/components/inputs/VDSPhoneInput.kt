/*
 * Renders a single-line phone number field on top of VDSInputBase with a phone keyboard and a Done
 * action. Each edit passes through onPhoneValueChange, which keeps only digits and drops any edit
 * longer than maxLength. The caller's state therefore holds plain digits, and
 * PhoneNumberVisualTransformation(format) applies the display formatting.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * VDS phone input optimized for numeric entry.
 *
 * Input is sanitized to digits-only and capped at [maxLength] (default 10).
 */
@Composable
fun VDSPhoneInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = "(XXX) XXX-XXXX",
    label: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int = 10,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() },
    format: PhoneNumberFormat = PhoneNumberFormat.US
) {
    // The value is handed over unchanged, so the caller must keep it digits-only for the visual
    // transformation to format it as intended.
    VDSInputBase(
        value = value,
        onValueChange = { newValue -> onPhoneValueChange(maxLength, newValue, onValueChange) },
        modifier = modifier,
        placeholder = placeholder,
        label = label,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = keyboardActions,
        visualTransformation = PhoneNumberVisualTransformation(format),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        textStyle = textStyle,
        focusRequester = focusRequester
    )
}

/**
 * The caller gets either the cleaned string or no callback at all.
 */
private fun onPhoneValueChange(
    maxLength: Int,
    newValue: String,
    onValueChange: (String) -> Unit
) {
    // This also turns a pasted formatted number into plain digits, e.g. "(555) 12a3" becomes
    // "555123".
    val filtered = buildString {
        newValue.forEach { ch -> if (ch.isDigit()) append(ch) }
    }
    // An edit that is too long is rejected whole, not truncated. With maxLength 10, pasting 12
    // digits keeps the previous value rather than the first 10. With a negative maxLength, every
    // edit is rejected.
    if (filtered.length <= maxLength) {
        onValueChange(filtered)
    }
}

@Preview(showBackground = true, name = "VDS Phone Input - Light Surface")
@Composable
fun VDSPhoneInputLightPreview() {
    // Wraps the preview in the light VDS surface theme.
    VDSTheme(VDSSurface.Light) {
        Box {
        }
    }
}
