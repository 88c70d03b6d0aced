/*
 * Holds the full argument list of VDSInlineActionInput and replays it as a function of a Composer
 * and an int. Unlike its sibling classes it has no id: invoke always calls the same target,
 * passing every stored field in constructor order followed by the Composer and the unboxed int.
 * The call is positional, so the field order must stay in step with the target's signature.
 * Swapping two fields of the same type, such as maxLines and minLines or keyboardType and
 * imeAction, would still compile but would pass the wrong values.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InlineActionInputLambda implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String actionText;
    public final Function0 onActionClick;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final SupportingText supportingText;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean error;
    public final int maxLines;
    public final int minLines;
    /**
     * Boxed, so it may be null. It is forwarded as is, and any null handling is up to the target.
     */
    public final Integer maxLength;
    public final Function2 leadingIcon;
    public final int keyboardType;
    public final int imeAction;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final TextStyle textStyle;
    public final FocusRequester focusRequester;
    public final boolean singleLine;
    /**
     * The three changed ints and defaults pass through untouched as the target's trailing int
     * arguments.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Parameters map one to one onto the fields in declaration order: i is maxLines, i2 minLines,
     * i3 keyboardType, i4 imeAction, and i5 to i8 are the changed ints and defaults.
     */
    public InlineActionInputLambda(String str, Function1 function1, String str2, Function0 function0, Modifier modifier, String str3, String str4, SupportingText supportingText, boolean z, boolean z2, boolean z3, int i, int i2, Integer num, Function2 function2, int i3, int i4, KeyboardActions keyboardActions, VisualTransformation visualTransformation, MutableInteractionSource mutableInteractionSource, TextStyle textStyle, FocusRequester focusRequester, boolean z4, int i5, int i6, int i7, int i8) {
        this.value = str;
        this.onValueChange = function1;
        this.actionText = str2;
        this.onActionClick = function0;
        this.modifier = modifier;
        this.label = str3;
        this.placeholder = str4;
        this.supportingText = supportingText;
        this.enabled = z;
        this.readOnly = z2;
        this.error = z3;
        this.maxLines = i;
        this.minLines = i2;
        this.maxLength = num;
        this.leadingIcon = function2;
        this.keyboardType = i3;
        this.imeAction = i4;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.interactionSource = mutableInteractionSource;
        this.textStyle = textStyle;
        this.focusRequester = focusRequester;
        this.singleLine = z4;
        this.changed = i5;
        this.changed1 = i6;
        this.changed2 = i7;
        this.defaults = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null obj2 throws NullPointerException on unboxing, and a non-Composer obj throws
        // ClassCastException.
        return VDSInlineActionInputKt.VDSInlineActionInput(this.value, this.onValueChange, this.actionText, this.onActionClick, this.modifier, this.label, this.placeholder, this.supportingText, this.enabled, this.readOnly, this.error, this.maxLines, this.minLines, this.maxLength, this.leadingIcon, this.keyboardType, this.imeAction, this.keyboardActions, this.visualTransformation, this.interactionSource, this.textStyle, this.focusRequester, this.singleLine, this.changed, this.changed1, this.changed2, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
