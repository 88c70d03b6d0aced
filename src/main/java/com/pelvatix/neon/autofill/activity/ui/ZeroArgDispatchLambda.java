/*
 * Turns one captured object into a no-argument callback. invoke casts the object to the type the
 * kind needs and returns the called helper's result.
 */
package com.pelvatix.neon.autofill.activity.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Runs one of several no-argument callbacks on its target, selected by {@code kind}. */
public final class ZeroArgDispatchLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ZeroArgDispatchLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object object = this.target;
        // Kind 0 runs the click callback, and kind 1 falls out of the switch to the unlock-error
        // check. Every other kind casts the target to MutableState and toggles the check state.
        switch (kind) {
            default: {
                return NeonSwitchKt.toggleCheckState((MutableState)object);
            }
            case 0: {
                return NeonSwitchKt$noRippleClickable$1.invokeClickCallback((Function0)object);
            }
            case 1: 
        }
        return AutofillUnlockScreenKt.isVaultMasterKeyUnlockError((AutofillUIState)object);
    }
}
