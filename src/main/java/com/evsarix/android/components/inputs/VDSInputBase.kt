/*
 * Draws a text field with an optional label above it, optional icons on either side and optional
 * supporting text below it, styled from the theme according to the field's state. VDSInputBase
 * reads the theme and keeps a local focus flag that onFocusChanged updates. It then passes
 * enabled, read-only, error and focus state to the inputStyle extension, which returns one style
 * set of colors, spacing and border width. That set drives every drawn part. A focus change writes
 * the flag, which triggers recomposition and recomputes the style. The caller owns the text: typed
 * input only appears once onValueChange feeds a new value back in.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSLabelSize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTypography

/**
 * Base input component of the VDS design system.
 */
@Composable
fun VDSInputBase(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    supportingText: SupportingText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = LocalTextStyle.current,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Get VDS theme from design system integration
    val theme = com.evsarix.android.foundation.forms.VDSFormControl.rememberVDSTheme()
    
    // Track focus state for styling
    var isFocused by remember { mutableStateOf(false) }
    
    // Determine current styles based on state
    val inputStyle = theme.inputStyle(
        enabled = enabled,
        isError = supportingText?.isError ?: false,
        isFocused = isFocused,
        readOnly = readOnly
    )
    
    // Merging descendants lets accessibility services read the label, the field and the supporting
    // text as one node. The isError flag above falls back to false when there is no supporting
    // text, so a field cannot show error colors without a SupportingText.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Label
        if (label != null) {
            // The label color comes from the resolved style, so it changes with the disabled,
            // read-only, error and focus states.
            VDSLabel(
                text = label,
                size = VDSLabelSize.Large,
                color = VDSTextColor.Custom,
                customColor = inputStyle.colors.label,
                modifier = Modifier.padding(bottom = inputStyle.spacing.labelBottomMargin)
            )
        }
        
        // Text input container
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = if (singleLine) inputStyle.spacing.minHeight 
                          else inputStyle.spacing.multilineMinHeight
                )
                .clip(RoundedCornerShape(inputStyle.spacing.borderRadius))
                .background(inputStyle.colors.background)
                .border(
                    width = inputStyle.borderWidth,
                    color = inputStyle.colors.border,
                    shape = RoundedCornerShape(inputStyle.spacing.borderRadius)
                )
                .padding(inputStyle.spacing.containerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Clip, background and border all use the same corner radius, so the fill and the
            // outline line up. Padding comes last, which puts it inside the border. The minimum
            // height switches between the single-line and multiline values.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon
                if (leadingIcon != null) {
                    // The size is set before the padding, so the padding eats into the icon box.
                    // With an iconSize of 24.dp, for example, the leading icon gets 16.dp of width
                    // but the full 24.dp of height.
                    Box(
                        modifier = Modifier
                            .size(inputStyle.spacing.iconSize)
                            .padding(end = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The weight(1f) on the text field lets it take whatever width the icons
                        // leave over.
                        leadingIcon()
                    }
                }
                
                // Input field
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            isFocused = focusState.isFocused
                        },
                    enabled = enabled,
                    readOnly = readOnly,
                    textStyle = MaterialTheme.vdsTypography.bodyMedium.copy(
                        color = inputStyle.colors.text
                    ),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(inputStyle.colors.text),
                    decorationBox = { innerTextField ->
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Placeholder
                            if (value.isEmpty() && placeholder != null) {
                                // The placeholder is checked against the raw value, not the
                                // transformed text, so it shows only while the caller's string is
                                // empty. It is drawn before innerTextField in the same TopStart
                                // box, so the cursor and text render on top of it.
                                com.evsarix.android.components.VDSText(
                                    text = placeholder,
                                    primitive = com.evsarix.android.components.VDSTextPrimitive.P,
                                    color = com.evsarix.android.components.VDSTextColor.Custom,
                                    customColor = inputStyle.colors.placeholder
                                )
                            }
                            // Focus reported by this inner field is what sets isFocused. A
                            // caller-supplied focusRequester can move focus here and so switch the
                            // field into its focused style.
                            innerTextField()
                        }
                    }
                )
                
                // Trailing icon
                if (trailingIcon != null) {
                    // This works the same way as the leading icon, with the padding on the start
                    // side instead.
                    Box(
                        modifier = Modifier
                            .size(inputStyle.spacing.iconSize)
                            .padding(start = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon content is drawn inside the padded box, so it sits 8.dp away
                        // from the text.
                        trailingIcon()
                    }
                }
            }
        }
        
        // Supporting text
        if (supportingText != null && supportingText.text != null) {
            // This is shown only when both the SupportingText and its text are non-null. Its color
            // comes from the style, which uses the error color whenever isError is true and the
            // field is enabled and not read-only.
            VDSLabel(
                text = supportingText.text!!,
                size = com.evsarix.android.components.VDSLabelSize.Medium,
                color = com.evsarix.android.components.VDSTextColor.Custom,
                customColor = inputStyle.colors.supportingText,
                modifier = Modifier.padding(
                    top = if (supportingText.isError) {
                        // Error messages use their own top margin, so an error can be spaced
                        // differently from helper text.
                        inputStyle.spacing.errorTopMargin
                    } else {
                        // Non-error supporting text uses the helper-text margin.
                        inputStyle.spacing.helperTextTopMargin
                    }
                )
            )
        }
    }
}

/**
 * Resolves the input colors, spacing and border width for the given state.
 */
fun VDSTheme.inputStyle(
    enabled: Boolean = true,
    isError: Boolean = false,
    isFocused: Boolean = false,
    readOnly: Boolean = false
): VDSInputStyleSet {
    // The branches are tested from top to bottom and the first match wins. Disabled therefore
    // overrides read-only, read-only overrides error, and error overrides focus. For example, a
    // disabled field with an error still gets the disabled colors.
    val colorSet = when {
        // Every color except the first uses interactiveDisabled, so text, border and supporting
        // text all take the same muted tone.
        !enabled -> VDSInputColorSet(
            this.colors.backgroundPrimary,
            this.colors.interactiveDisabled,
            this.colors.interactiveDisabled,
            this.colors.interactiveDisabled,
            this.colors.interactiveDisabled,
            this.colors.interactiveDisabled,
            this.colors.interactiveDisabled
        )
        // This branch is reached only when the field is enabled. It is the only branch that uses
        // backgroundSecondary.
        readOnly -> VDSInputColorSet(
            this.colors.backgroundSecondary,
            this.colors.textSecondary,
            this.colors.textPrimary,
            this.colors.textPrimary,
            this.colors.textSecondary,
            this.colors.textSecondary,
            this.colors.textSecondary
        )
        // The arguments here match the plain error branch exactly, so focus does not change the
        // colors of a field in error.
        isError && isFocused -> VDSInputColorSet(
            this.colors.backgroundPrimary,
            this.colors.feedbackError,
            this.colors.textPrimary,
            this.colors.textPrimary,
            this.colors.textSecondary,
            this.colors.feedbackError,
            this.colors.textSecondary
        )
        // This branch covers an error without focus. It differs from the default colors only in
        // its second and sixth arguments, which use feedbackError.
        isError -> VDSInputColorSet(
            this.colors.backgroundPrimary,
            this.colors.feedbackError,
            this.colors.textPrimary,
            this.colors.textPrimary,
            this.colors.textSecondary,
            this.colors.feedbackError,
            this.colors.textSecondary
        )
        // Focus changes only the second argument, to interactiveActive. Everything else matches
        // the default branch.
        isFocused -> VDSInputColorSet(
            this.colors.backgroundPrimary,
            this.colors.interactiveActive,
            this.colors.textPrimary,
            this.colors.textPrimary,
            this.colors.textSecondary,
            this.colors.textSecondary,
            this.colors.textSecondary
        )
        else -> VDSInputColorSet(
            this.colors.backgroundPrimary,
            this.colors.textSecondary,
            this.colors.textPrimary,
            this.colors.textPrimary,
            this.colors.textSecondary,
            this.colors.textSecondary,
            this.colors.textSecondary
        )
    }
    // The arguments are positional, so their order must match VDSInputSpacingSet's constructor.
    // Most values come from theme spacing tokens, but several are fixed dp values. The spacing set
    // does not depend on state, so every state uses the same spacing.
    val spacingSet = VDSInputSpacingSet(
        this.spacing.space1X,
        this.spacing.space4X,
        this.spacing.space6X,
        this.spacing.space2X,
        this.spacing.space1X,
        2.dp,
        this.spacing.space1X,
        48.dp,
        72.dp,
        2.dp,
        1.dp
    )
    // The focus border width applies only when the field is focused, enabled and not read-only.
    // For example, a read-only field that holds focus keeps the normal border width.
    return VDSInputStyleSet(
        colorSet,
        if (isFocused && enabled && !readOnly) spacingSet.focusBorderWidth else spacingSet.borderWidth,
        spacingSet
    )
}
