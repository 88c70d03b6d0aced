/*
 * Routes one argument to a callback chosen by $kind, covering three argument shapes: kinds 0 to 6
 * take a String value change from dropdown, inline action, phone, security code and text area
 * singletons, kinds 7 to 9 fill a LazyListScope, and kinds 10 to 14 apply semantics through a
 * SemanticsPropertyReceiver. The class holds no state besides $kind.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class InputScopeCallback implements Function1 {
    // Selects which call invoke() dispatches to.
    public final int $kind;

    public InputScopeCallback(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The caller must pass the argument type its kind expects; for instance kind 8 given a
        // String throws ClassCastException at the cast.
        switch (this.$kind) {
            case 0:
                return ComposableSingletons$VDSDropdownSelectKt$17.onValueChange((String) obj);
            case 1:
                return ComposableSingletons$VDSDropdownSelectKt$18.onValueChange((String) obj);
            case 2:
                return ComposableSingletons$VDSDropdownSelectKt$19.onValueChange((String) obj);
            case 3:
                return ComposableSingletons$VDSInlineActionInputKt$2.onValueChange((String) obj);
            case 4:
                return ComposableSingletons$VDSPhoneInputKt$1.onValueChange((String) obj);
            case 5:
                return ComposableSingletons$VDSSecurityCodeInputKt$2.onValueChange((String) obj);
            case 6:
                return ComposableSingletons$VDSTextAreaKt$1.onValueChange((String) obj);
            case 7:
                return ComposableSingletons$VDSTextInputKt$18.listContent((LazyListScope) obj);
            case 8:
                return ComposableSingletons$VDSTextInputKt$27.listContent((LazyListScope) obj);
            case 9:
                return ComposableSingletons$VDSTextInputKt$29.listContent((LazyListScope) obj);
            case 10:
                return VDSDateInputKt$VDSDateInput$4.applySemantics((SemanticsPropertyReceiver) obj);
            case 11:
                return VDSDropdownSelectKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 12:
                return VDSInputBaseKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 13:
                return VDSInputStepperKt.applyFirstSemantics((SemanticsPropertyReceiver) obj);
            // Covers kind 14 and any number outside 0 to 13, so those values always get the second
            // stepper semantics and must receive a SemanticsPropertyReceiver.
            default:
                return VDSInputStepperKt.applySecondSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
