/*
 * Holds the inputs of the unlock screen and, when invoked with a Context, returns whatever
 * createUnlockButton builds from them. That call gets both the captured context and the one passed
 * in.
 */
package com.pelvatix.neon.autofill.activity.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/** Creates the unlock view for the given context. */
public final class AutofillUnlockContextLambda implements Function1 {
    public final Context context;
    public final VaultAutofillViewModel viewModel;
    public final MutableState stateA;
    public final AutofillUIState uiState;
    public final MutableState stateB;

    public AutofillUnlockContextLambda(Context context, MutableState stateA, MutableState stateB, AutofillUIState uiState, VaultAutofillViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.stateA = stateA;
        this.uiState = uiState;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to Context, so invoking with anything else throws
        // ClassCastException. It is passed last, after the captured context and the states.
        Context context = (Context)object;
        MutableState mutableState = this.stateA;
        AutofillUIState autofillUIState = this.uiState;
        return AutofillUnlockScreenKt$AutofillUnlockScreen$3.createUnlockButton(this.context, this.viewModel, mutableState, autofillUIState, this.stateB, context);
    }
}
