/*
 * Captures the view model, context, UI state and two mutable states at construction. On each click
 * it passes them unchanged, together with the clicked view, to
 * AutofillUnlockScreenKt$AutofillUnlockScreen$3.onUnlockClick.
 */
package com.pelvatix.neon.autofill.activity.ui;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;

/** Handles a click on the unlock view. */
public final class AutofillUnlockClickListener implements View.OnClickListener {
    public final VaultAutofillViewModel viewModel;
    public final Context context;
    public final MutableState stateA;
    public final AutofillUIState uiState;
    public final MutableState stateB;

    /**
     * The constructor takes its arguments in a different order from the call in onClick. stateA
     * and stateB are passed by position, so swapping them here swaps them in the handler.
     */
    public AutofillUnlockClickListener(Context context, MutableState stateA, MutableState stateB, AutofillUIState uiState, VaultAutofillViewModel viewModel) {
        this.viewModel = viewModel;
        this.context = context;
        this.stateA = stateA;
        this.uiState = uiState;
        this.stateB = stateB;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        MutableState mutableState = this.stateA;
        AutofillUIState autofillUIState = this.uiState;
        AutofillUnlockScreenKt$AutofillUnlockScreen$3.onUnlockClick(this.viewModel, context, mutableState, autofillUIState, this.stateB, view);
    }
}
