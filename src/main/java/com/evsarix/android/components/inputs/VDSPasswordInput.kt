/*
 * Renders a password field by wrapping VDSInputBase with text masking, a show/hide toggle and an
 * optional length cap. A remembered isPasswordVisible flag drives three things together: which
 * icon the toggle shows, its accessibility label, and whether the text is masked. Edits pass
 * through a length filter before reaching the caller's onValueChange, so the caller keeps owning
 * value and only accepted edits change it. The icon tint comes from the theme style for the
 * current enabled, error and read-only state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.inputs.icons.VisibilityIcon
import com.evsarix.android.components.inputs.icons.VisibilityOffIcon
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.tokens.component.ComponentTokens

/**
 * VDS Password Input Component
 *
 * A password input that builds on VDSInputBase with password-specific features.
 * Includes a visibility toggle and uses secure text masking.
 */
@Composable
public fun VDSPasswordInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = "Enter password",
    placeholder: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() },
    initialPasswordVisible: Boolean = false,
) {
    // Seeded from initialPasswordVisible only on first composition; later changes to that
    // parameter do not reset the flag.
    var isPasswordVisible by remember { mutableStateOf(initialPasswordVisible) }

    val colors = VDSFormControl.rememberVDSTheme()
    // Built with isFocused fixed to false, so the toggle icon's tint does not follow focus.
    val style = colors.inputStyle(
        enabled = enabled,
        isError = supportingText?.isError == true,
        isFocused = false,
        readOnly = readOnly,
    )

    // Keyed on maxLength and onValueChange so the lambda is rebuilt when either changes. An edit
    // that would go over the cap is dropped whole, not cut down: with maxLength 8 and a paste that
    // yields 10 characters, the caller gets no call and value stays as it was. With a null
    // maxLength every edit passes.
    val filteredOnValueChange = remember(maxLength, onValueChange) {
        { newValue: String ->
            if (maxLength == null || newValue.length <= maxLength) {
                onValueChange(newValue)
            }
        }
    }

    // The keyboard is set to the password type with a Done action; only keyboardActions comes from
    // the caller.
    VDSInputBase(
        value = value,
        onValueChange = filteredOnValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon ?: {
            // Built only when the caller gives no trailingIcon. If one is given, it replaces the
            // toggle, and visibility stays at its initial state.
            Box(
                modifier = Modifier
                    .size(ComponentTokens.Input.Size.iconSize)
                    .clickable(enabled = enabled && !readOnly) {
                        // The click handler is turned off when the field is disabled or read-only.
                        isPasswordVisible = !isPasswordVisible
                    }
                    .semantics {
                        // The label names the action a tap will take, not the current state.
                        contentDescription = if (isPasswordVisible) "Hide password" else "Show password"
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The crossed-out eye shows while the text is visible, because tapping it will
                // hide the text.
                if (isPasswordVisible) {
                    VisibilityOffIcon(
                        modifier = Modifier.size(20.dp),
                        color = style.colors.iconTint,
                    )
                } else {
                    VisibilityIcon(
                        modifier = Modifier.size(20.dp),
                        color = style.colors.iconTint,
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = keyboardActions,
        visualTransformation = if (isPasswordVisible) {
            // When visible, the text is drawn as typed; otherwise PasswordVisualTransformation
            // masks each character.
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        interactionSource = interactionSource,
        textStyle = textStyle,
        focusRequester = focusRequester,
    )
}
