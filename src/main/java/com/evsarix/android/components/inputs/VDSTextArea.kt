/*
 * VDSTextArea is a multiline field built on VDSInputBase. It checks each edit against an optional
 * length cap before calling the caller's onValueChange, then passes its settings through with
 * singleLine fixed to false. The caller owns the text: value is passed on as given, and a rejected
 * edit never reaches the caller, so value stays unchanged.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * Zone de saisie multiligne.
 *
 * Les saisies dont la longueur dépasse `maxLength` sont ignorées.
 */
@Composable
fun VDSTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    minLines: Int = 3,
    maxLines: Int = 6,
    maxLength: Int? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Keyed on maxLength and onValueChange, so the filter is rebuilt only when one of them changes
    // and never keeps a stale cap or callback. Null means no cap. With maxLength 5, "hello" passes
    // but "hello!" is dropped. A paste that would exceed the cap is dropped whole, not cut down to
    // fit.
    val handleValueChange = remember(maxLength, onValueChange) {
        { newValue: String ->
            if (maxLength == null || newValue.length <= maxLength) {
                // A length equal to maxLength is accepted. With maxLength 0, only the empty string
                // gets through.
                onValueChange(newValue)
            }
        }
    }

    // Callers can choose the keyboard type and IME action, but capitalization is always Sentences
    // here.
    VDSInputBase(
        value = value,
        onValueChange = handleValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = false,
        maxLines = maxLines,
        minLines = minLines,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        textStyle = textStyle,
        focusRequester = focusRequester,
    )
}

/**
 * Renders the field in its empty state, showing the label, placeholder and supporting text.
 */
@Preview(name = "VDS TextArea - Light Surface", showBackground = true)
@Composable
fun VDSTextAreaLightPreview() {
    VDSTheme(VDSSurface.Light) {
        // The no-op onValueChange keeps value empty, so typing in the preview changes nothing.
        VDSTextArea(
            value = "",
            onValueChange = {},
            label = "Message",
            placeholder = "Ecrivez votre message…",
            supportingText = SupportingText(
                "Texte explicatif optionnel qui guide l'utilisateur",
            ),
        )
    }
}
