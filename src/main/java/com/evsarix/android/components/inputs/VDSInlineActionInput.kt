/*
 * Builds a text input with an action button in its trailing slot on top of VDSInputBase, plus a
 * preview of it. The caller owns the text: value comes in, and each edit goes out through
 * onValueChange after an optional length limit filters it. A click on the button goes straight to
 * onActionClick. By default the button is enabled only while the input is enabled and holds text.
 * The preview keeps the text in local state so that edits show up.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonSize
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * The input is controlled, so the field shows only what the caller passes back as value. Some
 * defaults read earlier parameters: maxLines is 1 when singleLine is true. isActionEnabled is
 * worked out again from isEnabled and value on each call unless it is given, so with value "" the
 * button starts disabled.
 */
@Composable
public fun VDSInlineActionInput(
    value: String,
    onValueChange: (String) -> Unit,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: SupportingText? = null,
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() },
    isActionEnabled: Boolean = isEnabled && value.isNotEmpty(),
) {
    // Input longer than maxLength is dropped.
    val resolvedOnValueChange = remember(maxLength, onValueChange) {
        { newValue: String ->
            if (maxLength == null || newValue.length <= maxLength) {
                // A rejected edit is dropped whole, not cut down: with maxLength 5 and value
                // "abcd", pasting to make "abcdef" (6 > 5) skips this call, so the field keeps
                // "abcd".
                onValueChange(newValue)
            }
        }
    }
    // Every other parameter passes through unchanged, and keyboardType and imeAction are packed
    // into one KeyboardOptions. The caller's focusRequester is handed on, so the caller can move
    // focus to the field.
    VDSInputBase(
        value = value,
        onValueChange = resolvedOnValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = isEnabled,
        readOnly = isReadOnly,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        leadingIcon = leadingIcon,
        trailingIcon = {
            // Trailing slot is 2.5 x icon size wide.
            // Button height is 0.8 x icon size.
            Box(
                modifier = Modifier.size(
                    width = ComponentTokens.Input.Size.iconSize * 2.5f,
                    height = ComponentTokens.Input.Size.iconSize,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // With TopStart alignment the button sits at the top of the box, which leaves the
                // spare 0.2 x icon size of height below it.
                VDSButton(
                    text = actionText,
                    onClick = onActionClick,
                    modifier = Modifier.size(
                        width = ComponentTokens.Input.Size.iconSize * 2.5f,
                        height = ComponentTokens.Input.Size.iconSize * 0.8f,
                    ),
                    size = VDSButtonSize.Small,
                    use = VDSButtonUse.Primary,
                    enabled = isActionEnabled,
                )
            }
        },
        keyboardOptions = KeyboardOptions(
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
 * Inline action input — light surface.
 */
@Preview(name = "VDS Inline Action Input - Light Surface", showBackground = true)
@Composable
fun VDSInlineActionInputLightPreview() {
    VDSTheme(VDSSurface.Light) {
        // The text lives in remembered state and onValueChange writes it back, so typing updates
        // the field.
        var value by remember { mutableStateOf("Change value") }
        // The action does nothing here, and the button stays enabled while the text is non-empty.
        VDSInlineActionInput(
            value = value,
            onValueChange = { value = it },
            actionText = "Edit",
            onActionClick = {},
            label = "Inline Action Input",
            placeholder = "Enter value",
            supportingText = SupportingText("Enter this field to change the value", isError = false),
        )
    }
}
