package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.inputs.icons.CreditCardIcon
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens
import kotlin.text.startsWith

/**
 * A credit card number input.
 *
 * Entered values are displayed in `XXXX XXXX XXXX XXXX` format through
 * [CreditCardVisualTransformation].
 *
 * !!! tip "Tags:"
 *
 *     `#Input` `#Usage-Accept-User-Info` `#Usage-Instructions-Tips`
 *
 * Example of a typical usage:
 * ```kotlin
 * VDSCreditCardInput(
 *  value = cardNumber,
 *  onValueChange = { cardNumber = it }
 * )
 * ```
 *
 * This input provides inbuilt support of the following input constraints:
 * - Accepts numbers only (that is between `0` and `9`)
 * - Accepts at most 16 digits
 * - Displays entered inputs in `XXXX XXXX XXXX XXXX` format
 *
 * @param value The text value shown in this input
 * @param onValueChange The function that is run every time the value of this input is updated
 * @param modifier The modifier applied to this input
 * @param placeholder The placeholder that is displayed when the value of this input is empty
 * @param label An optional text label for this input
 * @param supportingText Optional text to be displayed underneath this input - used to indicate error messages
 * @param enabled Whether this input is enabled
 * @param isReadOnly Whether this input is read-only
 * @param maxLength Not applied by this input; the number of digits is limited to 16
 * @param leadingIcon An optional icon placed before the input value - a credit card icon when not set
 * @param trailingIcon An optional icon placed after the input value
 * @param actions Optional keyboard actions to be performed when a specific keyboard action button is performed
 * @param source An optional source used for observing [Interaction]s for this input
 *
 * You can create and pass in your own remembered [MutableInteractionSource] if you want
 * to observe [Interaction]s and customize the appearance/behavior of this input in different
 * [Interaction]s
 *
 * @param textStyle the style to be applied to the input text. The default [textStyle] uses the
 * [LocalTextStyle]
 * @param requester (Optional) An object used for linking to this input
 * and for requesting (acquiring) focus on this input
 * @param onCardTypeChange Optional callback invoked with the detected [CreditCardType] whenever it changes
 */
@Composable
public fun VDSCreditCardInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = "XXXX XXXX XXXX XXXX",
    label: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    isReadOnly: Boolean = false,
    maxLength: Int = 19,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    actions: KeyboardActions = KeyboardActions.Default,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    requester: FocusRequester = remember { FocusRequester() },
    onCardTypeChange: ((CreditCardType) -> Unit)? = null
) {
    // The fourth argument is always false here; error state comes only from supportingText, and a
    // null supportingText means no error.
    val style = VDSFormControl.rememberVDSTheme().inputStyle(
        enabled,
        supportingText?.isError ?: false,
        false,
        isReadOnly
    )
    // Detection reruns only when value changes; the parent stores digits only, so prefixes are
    // matched on raw digits.
    val cardType = remember(value) { detectCreditCardType(value) }
    // Runs only when the detected type changes, not on every keystroke; it also fires once on
    // first composition, so the callback always receives the initial type, UNKNOWN for an empty
    // value.
    LaunchedEffect(cardType) {
        onCardTypeChange?.invoke(cardType)
    }
    // A caller-supplied icon replaces the default entirely; the default card icon takes its tint
    // from the current input style, so it follows enabled, error and read-only states.
    val actualLeadingIcon: @Composable (() -> Unit) = leadingIcon ?: {
        Box(
            modifier = Modifier.size(ComponentTokens.Input.Size.iconSize),
            contentAlignment = Alignment.Center
        ) {
            CreditCardIcon(modifier = Modifier.size(18.dp), color = style.colors.iconTint)
        }
    }

    // maxLength is never passed on; the 16-digit limit in onValueChange is the only length rule,
    // and the visual transformation adds the spaces for display.
    VDSInputBase(
        value = value,
        onValueChange = { newValue ->
            // Filter only numeric characters
            val digitsOnly = newValue.filter { it.isDigit() }
            if (digitsOnly.length <= 16) {
                // Only the filtered digits reach the caller, so pasted text such as "4111 1111" is
                // stored as "41111111". An edit that would exceed 16 digits is dropped entirely
                // rather than truncated, leaving the previous value in place.
                onValueChange(digitsOnly)
            }
            // Updates with more than 16 digits are ignored
        },
        modifier = modifier,
        placeholder = placeholder,
        label = label,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = isReadOnly,
        singleLine = true,
        leadingIcon = actualLeadingIcon,
        trailingIcon = trailingIcon,
        keyboardActions = actions,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        visualTransformation = CreditCardVisualTransformation(),
        interactionSource = source,
        textStyle = textStyle,
        focusRequester = requester
    )
}

@Preview(name = "VDS Credit Card Input - Light Surface", showBackground = true)
@Composable
public fun VDSCreditCardInputLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        // Sixteen digits beginning with "5", so the preview shows a full grouped number detected
        // as MASTERCARD.
        var text by remember { mutableStateOf("5500005555555559") }
        VDSCreditCardInput(
            value = text,
            onValueChange = { text = it }
        )
    }
}

public fun detectCreditCardType(number: String): CreditCardType {
    // Spaces or other separators are dropped first, so "4 111" is treated like "4111".
    val digitsOnly = number.filter { it.isDigit() }
    return when {
        digitsOnly.startsWith("4") -> CreditCardType.VISA
        // Any leading "5" or "2" counts as MASTERCARD, so this branch runs before the "3" and "6"
        // checks but after VISA; the order of these checks decides the result.
        digitsOnly.startsWith("5") || digitsOnly.startsWith("2") -> CreditCardType.MASTERCARD
        // Every number starting with "3" that is not "34" or "37" falls through to UNKNOWN.
        digitsOnly.startsWith("34") || digitsOnly.startsWith("37") -> CreditCardType.AMERICAN_EXPRESS
        digitsOnly.startsWith("6") -> CreditCardType.DISCOVER
        else -> CreditCardType.UNKNOWN
    }
}
