/*
 * Packs the full argument list of either the credit card input or the phone input composable into
 * one object, which can later be called with a Composer and an int. The constructor only stores
 * its arguments. invoke picks the target by lambdaId and forwards the stored fields in constructor
 * order, then appends the Composer and the unboxed int. The two targets share one parameter list
 * except for formatOrListener, whose runtime type must match the chosen target.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardOrPhoneInputLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final SupportingText supportingText;
    public final boolean enabled;
    public final boolean readOnly;
    public final int imeAction;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final KeyboardActions keyboardActions;
    public final MutableInteractionSource interactionSource;
    public final TextStyle textStyle;
    public final FocusRequester focusRequester;
    // A Function1 for the credit card input, a PhoneNumberFormat for the phone input.
    public final Object formatOrListener;
    /**
     * changed, changed1 and defaults are handed to the target unchanged as its trailing int
     * arguments, ahead of the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The id is the last argument but is stored first. Any id other than 0 selects the phone
     * input, so a caller passing 1 gets VDSPhoneInput and must supply a PhoneNumberFormat as obj.
     */
    public CardOrPhoneInputLambda(String str, Function1 function1, Modifier modifier, String str2, String str3, SupportingText supportingText, boolean z, boolean z2, int i, Function2 function2, Function2 function22, KeyboardActions keyboardActions, MutableInteractionSource mutableInteractionSource, TextStyle textStyle, FocusRequester focusRequester, Object obj, int i2, int i3, int i4, int i5) {
        this.lambdaId = i5;
        this.value = str;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.label = str2;
        this.placeholder = str3;
        this.supportingText = supportingText;
        this.enabled = z;
        this.readOnly = z2;
        this.imeAction = i;
        this.leadingIcon = function2;
        this.trailingIcon = function22;
        this.keyboardActions = keyboardActions;
        this.interactionSource = mutableInteractionSource;
        this.textStyle = textStyle;
        this.focusRequester = focusRequester;
        this.formatOrListener = obj;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. A null obj2 throws
        // NullPointerException on unboxing, and a wrong type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                // The cast to Function1 throws ClassCastException if this instance was built with
                // id 0 but given a PhoneNumberFormat.
                return VDSCreditCardInputKt.VDSCreditCardInput(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.supportingText, this.enabled, this.readOnly, this.imeAction, this.leadingIcon, this.trailingIcon, this.keyboardActions, this.interactionSource, this.textStyle, this.focusRequester, (Function1) this.formatOrListener, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Negative ids also reach this branch, so formatOrListener must then be a
                // PhoneNumberFormat or the cast fails.
                return VDSPhoneInputKt.VDSPhoneInput(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.supportingText, this.enabled, this.readOnly, this.imeAction, this.leadingIcon, this.trailingIcon, this.keyboardActions, this.interactionSource, this.textStyle, this.focusRequester, (PhoneNumberFormat) this.formatOrListener, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
