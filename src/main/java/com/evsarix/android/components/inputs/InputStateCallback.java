/*
 * Pairs a kind number with one MutableState and turns each incoming String into a call to a
 * value-change handler that receives both the state and the new text. Handlers come from credit
 * card, inline action, phone, security code, text area and text input singletons, so one class
 * serves thirty handlers. The same state object is passed on every invoke, so all updates for an
 * instance go to the state given at construction.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class InputStateCallback implements Function1 {
    // Selects which call invoke() dispatches to.
    public final int $kind;
    /**
     * Captured once and never replaced; what is written into it is up to the chosen handler.
     */
    public final MutableState $state;

    /**
     * Kind comes first here, unlike InputStateHandler, which takes the state first.
     */
    public InputStateCallback(int kind, MutableState state) {
        this.$kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ranges: 0-4 credit card first to fifth, 5-9 inline action, 10-13 phone, 14-19 security
        // code, 20-22 text area, 23-28 text input singletons 2, 3, 5, 7, 9 and 10. Example: kind
        // 16 is 16 - 14 = 2 steps into the security code range, so onThirdValueChange.
        switch (this.$kind) {
            case 0:
                // Every case casts obj to String; a non-String argument throws ClassCastException,
                // while null passes the cast and reaches the handler as null.
                return ComposableSingletons$VDSCreditCardInputKt$1.onFirstValueChange(this.$state, (String) obj);
            case 1:
                return ComposableSingletons$VDSCreditCardInputKt$1.onSecondValueChange(this.$state, (String) obj);
            case 2:
                return ComposableSingletons$VDSCreditCardInputKt$1.onThirdValueChange(this.$state, (String) obj);
            case 3:
                return ComposableSingletons$VDSCreditCardInputKt$1.onFourthValueChange(this.$state, (String) obj);
            case 4:
                return ComposableSingletons$VDSCreditCardInputKt$1.onFifthValueChange(this.$state, (String) obj);
            case 5:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFirstValueChange(this.$state, (String) obj);
            case 6:
                return ComposableSingletons$VDSInlineActionInputKt$2.onSecondValueChange(this.$state, (String) obj);
            case 7:
                return ComposableSingletons$VDSInlineActionInputKt$2.onThirdValueChange(this.$state, (String) obj);
            case 8:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFourthValueChange(this.$state, (String) obj);
            case 9:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFifthValueChange(this.$state, (String) obj);
            case 10:
                return ComposableSingletons$VDSPhoneInputKt$1.onFirstValueChange(this.$state, (String) obj);
            case 11:
                return ComposableSingletons$VDSPhoneInputKt$1.onSecondValueChange(this.$state, (String) obj);
            case 12:
                return ComposableSingletons$VDSPhoneInputKt$1.onThirdValueChange(this.$state, (String) obj);
            case 13:
                return ComposableSingletons$VDSPhoneInputKt$1.onFourthValueChange(this.$state, (String) obj);
            case 14:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onFirstValueChange(this.$state, (String) obj);
            case 15:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onSecondValueChange(this.$state, (String) obj);
            case 16:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onThirdValueChange(this.$state, (String) obj);
            case 17:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onFourthValueChange(this.$state, (String) obj);
            case 18:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onFifthValueChange(this.$state, (String) obj);
            case 19:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onSixthValueChange(this.$state, (String) obj);
            case 20:
                return ComposableSingletons$VDSTextAreaKt$1.onFirstValueChange(this.$state, (String) obj);
            case 21:
                return ComposableSingletons$VDSTextAreaKt$1.onSecondValueChange(this.$state, (String) obj);
            case 22:
                return ComposableSingletons$VDSTextAreaKt$1.onThirdValueChange(this.$state, (String) obj);
            case 23:
                return ComposableSingletons$VDSTextInputKt$2.onValueChange(this.$state, (String) obj);
            case 24:
                return ComposableSingletons$VDSTextInputKt$3.onValueChange(this.$state, (String) obj);
            case 25:
                return ComposableSingletons$VDSTextInputKt$5.onValueChange(this.$state, (String) obj);
            case 26:
                return ComposableSingletons$VDSTextInputKt$7.onValueChange(this.$state, (String) obj);
            case 27:
                return ComposableSingletons$VDSTextInputKt$9.onValueChange(this.$state, (String) obj);
            case 28:
                return ComposableSingletons$VDSTextInputKt$10.onValueChange(this.$state, (String) obj);
            // Kind 29 and every out-of-range kind use text input singleton 11, so a mistyped kind
            // still reaches a handler rather than failing.
            default:
                return ComposableSingletons$VDSTextInputKt$11.onValueChange(this.$state, (String) obj);
        }
    }
}
