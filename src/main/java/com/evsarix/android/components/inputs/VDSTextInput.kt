/*
 * VDSTextInput adapts a caller-owned String to VDSInputBase, passing every argument through except
 * two. keyboardType and imeAction are folded into one KeyboardOptions, and onValueChange is
 * wrapped so edits longer than maxLength never reach the caller. The value stays controlled from
 * outside: an edit flows from VDSInputBase through the remembered filter to the caller, and it
 * appears on screen only once the caller passes it back as value. The preview functions render the
 * input on light and dark surfaces and in a column of labelled states.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * Text input bound to a `String` value.
 *
 * Wraps [VDSInputBase]; only the value adapter + text-axis modifiers
 * (keyboard / IME / max length) are answered here.
 */
@Composable
public fun VDSTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    /** If non-null the input ignores changes whose length exceeds this count. */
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
): Unit {
    // Max-length clamp, remembered per (maxLength, onValueChange) so the
    // underlying field keeps the same lambda across recompositions.
    val filteredOnValueChange: (String) -> Unit = remember(maxLength, onValueChange) {
        // Rejected edits are dropped whole, not truncated. Take maxLength = 5 and value "abcd":
        // typing one more character gives "abcde" (length 5), which is forwarded, but "abcdef"
        // (length 6) is ignored and the field keeps showing the caller's unchanged value. A paste
        // that overshoots is lost entirely, and maxLength = 0 lets only the empty string through.
        @Suppress("RedundantLambdaOrAnonymousFunction")
        { next: String ->
            if (maxLength == null || next.length <= maxLength) {
                // The caller must store next and feed it back as value; if it does not, the input
                // keeps showing the old text even for accepted edits.
                onValueChange(next)
            }
        }
    }

    // A new KeyboardOptions is built on every recomposition from just these two settings, so every
    // other keyboard option keeps its KeyboardOptions default.
    VDSInputBase(
        value = value,
        onValueChange = filteredOnValueChange,
        label = label,
        modifier = modifier,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        textStyle = textStyle,
        focusRequester = focusRequester,
    )
}

/**
 * Every preview passes a no-op onValueChange, so typing in an interactive preview never changes
 * the displayed text.
 */
@Preview(name = "VDS Text Input - Light Surface", showBackground = true)
@Composable
public fun VDSTextInputLightPreview(): Unit {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
        ) {
            // An empty value shows the placeholder under the label.
            VDSTextInput(
                value = "",
                onValueChange = {},
                label = "学校名",
                placeholder = "例示学園",
            )
            // A non-empty value with no placeholder shows the filled state.
            VDSTextInput(
                value = "VDS loves Kotlin",
                onValueChange = {},
                label = "学校名",
            )
            // isError = true shows the supporting text in its error form, combined here with an
            // empty value and a placeholder.
            VDSTextInput(
                value = "",
                onValueChange = {},
                label = "学科",
                placeholder = "未入力",
                supportingText = SupportingText("必須項目です", isError = true),
            )
        }
    }
}

@Preview(name = "VDS Text Input - Dark Surface", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
public fun VDSTextInputDarkPreview(): Unit {
    // The same filled input on the dark surface lets the text and label colours be compared with
    // the light preview.
    VDSTheme(surface = VDSSurface.Dark) {
        VDSTextInput(
            value = "VDS loves Kotlin",
            onValueChange = {},
            label = "学校名",
        )
    }
}

/**
 * Multi-component state matrix: each cell is a different state the input
 * can be in.
 */
@Preview(name = "VDS Text Input - State Comparison", showBackground = true)
@Composable
public fun VDSTextInputStateComparisonPreview(): Unit {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(20.dp),
        ) {
            // Each cell varies one argument at a time, and its label names the state it shows.
            VDSTextInput(value = "", onValueChange = {}, label = "— Empty —")
            VDSTextInput(value = "例示学園", onValueChange = {}, label = "— Filled —")
            VDSTextInput(
                value = "", onValueChange = {},
                label = "— Focused —",
                placeholder = "0123456",
                modifier = androidx.compose.ui.Modifier.padding(top = 0.dp),
            )
            // Supporting text without isError is the plain hint form.
            VDSTextInput(
                value = "", onValueChange = {}, label = "— Hint help —", placeholder = "ここに入力",
                supportingText = SupportingText("学年を入力"),
            )
            VDSTextInput(
                value = "", onValueChange = {}, label = "— Error —",
                supportingText = SupportingText("不正な呼び出し", isError = true),
            )
            // enabled = false is passed straight to VDSInputBase, so a non-empty value shows the
            // disabled styling.
            VDSTextInput(
                value = "いかにも", onValueChange = {},
                label = "— Disabled —",
                enabled = false,
            )
        }
    }
}
