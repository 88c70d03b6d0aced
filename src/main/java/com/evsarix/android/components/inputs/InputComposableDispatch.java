/*
 * Binds a single int into a function of a Composer and an int, then routes each call by lambdaId
 * to one of thirty static entries. The entries live in the credit card, dropdown select, inline
 * action, input stepper, phone, security code, text area and text input files. Every branch has
 * the same shape: the stored changed value first, then obj cast to Composer and obj2 unboxed, and
 * the target's result is returned unchanged. Ids 1 to 19 all go to the dropdown select file and
 * ids 21 to 25 to the input stepper file, each to a different numbered method, so ids within one
 * file are not interchangeable.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InputComposableDispatch implements Function2 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final int changed;

    /**
     * The stored int comes first and the id second. So new InputComposableDispatch(0, 5) stores
     * changed 0 and selects case 5, which calls VDSDropdownSelectKt.rerunLightPreview$lambda$107.
     */
    public InputComposableDispatch(int i, int i2) {
        this.lambdaId = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch obj2 must be a non-null Integer or unboxing throws, and obj must be a
        // Composer.
        switch (this.lambdaId) {
            case 0:
                // Case 0, cases 20, 26, 27 and 28, and the default each call a method named
                // rerunLightPreview in a different file. The owning file, not the method name,
                // tells them apart.
                return VDSCreditCardInputKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Case numbers do not follow the method suffixes: case 1 calls $lambda$104 while
                // case 2 calls $lambda$65. Reordering or inserting cases changes which entry an
                // existing id reaches.
                return VDSDropdownSelectKt.rerunLightPreview$lambda$104(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$65(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$93(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$86(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$107(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$98(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$83(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$68(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$95(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$92(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$89(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$106(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$62(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$90(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$81(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$66(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$101(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$96(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return VDSDropdownSelectKt.rerunLightPreview$lambda$60(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return VDSInlineActionInputKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return VDSInputStepperKt.rerunLightPreview$lambda$60(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                // Cases 22 to 25 call suffixes 176, 178, 179 and 177, in that order.
                return VDSInputStepperKt.rerunLightPreview$lambda$176(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return VDSInputStepperKt.rerunLightPreview$lambda$178(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return VDSInputStepperKt.rerunLightPreview$lambda$179(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return VDSInputStepperKt.rerunLightPreview$lambda$177(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return VDSPhoneInputKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return VDSSecurityCodeInputKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return VDSTextAreaKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Id 29, and any id outside 0 to 28, falls through to the text input.
            default:
                return VDSTextInputKt.rerunLightPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
