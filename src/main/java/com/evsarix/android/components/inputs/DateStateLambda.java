/*
 * Wraps one MutableState in a no-argument callback. By lambdaId it passes the state to a static
 * helper of the date input, the dropdown select's dismiss handler or the password input, and
 * returns the helper's result unchanged.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DateStateLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final MutableState state;

    /**
     * The id comes first and the state second, the reverse of several sibling classes.
     */
    public DateStateLambda(int i, MutableState mutableState) {
        this.lambdaId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return VDSDateInputKt$VDSDateInput$4.invoke$lambda$4$lambda$0(this.state);
            case 1:
                return VDSDateInputKt$VDSDateInput$7.invoke$lambda$6(this.state);
            case 2:
                return VDSDropdownSelectKt$VDSDropdownSelect$4$3.onDismissRequest(this.state);
            case 3:
                return VDSPasswordInputKt$VDSPasswordInput$4.invoke$lambda$5(this.state);
            case 4:
                return VDSDateInputKt.VDSDateInput$lambda$3$lambda$0(this.state);
            // Ids 5 and above, and any negative id, all land here.
            default:
                return VDSDateInputKt.VDSDateInput$lambda$6(this.state);
        }
    }
}
