/*
 * Dispatches one incoming value, together with a captured state, to a handler selected by $kind:
 * text input value changes, focus changes, stepper integer changes, password semantics and a
 * credit card value change. The state is stored as Object because most kinds use it as a
 * MutableState but the last case uses it as a Function1. Argument types vary by kind, so the
 * caller must pair each kind with the matching state and value.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class InputStateHandler implements Function1 {
    // Selects which call invoke() dispatches to.
    public final int $kind;
    /**
     * For kinds 0 to 24 this must be a MutableState; for any other kind it must be a Function1, or
     * invoke throws ClassCastException.
     */
    public final Object $state;

    /**
     * State comes before kind, the reverse of InputStateCallback's constructor.
     */
    public InputStateHandler(Object state, int kind) {
        this.$kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Expected obj per kind: String for 0-17 and the default, FocusState for 18 and 23,
        // Integer for 19-21 and 24, SemanticsPropertyReceiver for 22. Example: kind 23 passes a
        // FocusState to VDSInputBaseKt.onFocusChange.
        switch (this.$kind) {
            case 0:
                return ComposableSingletons$VDSTextInputKt$14.onValueChange((MutableState) this.$state, (String) obj);
            case 1:
                return ComposableSingletons$VDSTextInputKt$16.onValueChange((MutableState) this.$state, (String) obj);
            case 2:
                return ComposableSingletons$VDSTextInputKt$17.onValueChange((MutableState) this.$state, (String) obj);
            case 3:
                return ComposableSingletons$VDSTextInputKt$20.onValueChange((MutableState) this.$state, (String) obj);
            case 4:
                return ComposableSingletons$VDSTextInputKt$21.onValueChange((MutableState) this.$state, (String) obj);
            case 5:
                return ComposableSingletons$VDSTextInputKt$22.onValueChange((MutableState) this.$state, (String) obj);
            case 6:
                return ComposableSingletons$VDSTextInputKt$23.onValueChange((MutableState) this.$state, (String) obj);
            case 7:
                return ComposableSingletons$VDSTextInputKt$24.onValueChange((MutableState) this.$state, (String) obj);
            case 8:
                return ComposableSingletons$VDSTextInputKt$25.onValueChange((MutableState) this.$state, (String) obj);
            case 9:
                return ComposableSingletons$VDSTextInputKt$26.onValueChange((MutableState) this.$state, (String) obj);
            case 10:
                return ComposableSingletons$VDSTextInputKt$29$1$1$1.onValueChange((MutableState) this.$state, (String) obj);
            case 11:
                return ComposableSingletons$VDSTextInputKt$29$1$1$2.onValueChange((MutableState) this.$state, (String) obj);
            case 12:
                return ComposableSingletons$VDSTextInputKt$29$1$1$3.onValueChange((MutableState) this.$state, (String) obj);
            case 13:
                return ComposableSingletons$VDSTextInputKt$29$1$1$4.onValueChange((MutableState) this.$state, (String) obj);
            case 14:
                return ComposableSingletons$VDSTextInputKt$30.onValueChange((MutableState) this.$state, (String) obj);
            case 15:
                return ComposableSingletons$VDSTextInputKt$31.onValueChange((MutableState) this.$state, (String) obj);
            case 16:
                return ComposableSingletons$VDSTextInputKt$33.onValueChange((MutableState) this.$state, (String) obj);
            case 17:
                return ComposableSingletons$VDSTextInputKt$34.onValueChange((MutableState) this.$state, (String) obj);
            case 18:
                return VDSDropdownSelectKt$VDSDropdownSelect$4$3.onFocusChange((MutableState) this.$state, (FocusState) obj);
            case 19:
                // Stepper handlers take the Integer first and the state second, the reverse of the
                // other cases; a null obj passes the cast and reaches them as null.
                return VDSInputStepperKt$VDSInputStepperInteractivePreview$1.onFirstValueChange((Integer) obj, (MutableState) this.$state);
            case 20:
                return VDSInputStepperKt$VDSInputStepperInteractivePreview$1.onSecondValueChange((Integer) obj, (MutableState) this.$state);
            case 21:
                return VDSInputStepperKt$VDSInputStepperInteractivePreview$1.onThirdValueChange((Integer) obj, (MutableState) this.$state);
            case 22:
                return VDSPasswordInputKt$VDSPasswordInput$4.applySemantics((MutableState) this.$state, (SemanticsPropertyReceiver) obj);
            case 23:
                return VDSInputBaseKt.onFocusChange((MutableState) this.$state, (FocusState) obj);
            case 24:
                return VDSInputStepperKt.onValueChange((Integer) obj, (MutableState) this.$state);
            // Kind 25 and any value outside 0 to 24 reach this case, where $state is used as a
            // callback rather than as state.
            default:
                return VDSCreditCardInputKt.onValueChange((Function1) this.$state, (String) obj);
        }
    }
}
