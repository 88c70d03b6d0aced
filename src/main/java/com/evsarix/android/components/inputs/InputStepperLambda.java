/*
 * Captures the stepper's bounds, current value, change callback and count state as a no-argument
 * callback. By lambdaId it runs one of two stepper helpers with all five values; which helper runs
 * is the only difference between instances.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InputStepperLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final int minValue;
    public final int maxValue;
    /**
     * Boxed and may be null. It is forwarded without any check.
     */
    public final Integer value;
    public final Function1 onValueChange;
    public final MutableState countState;

    /**
     * The bounds come first and the id last. minValue and maxValue are stored without checking
     * that minValue is not above maxValue.
     */
    public InputStepperLambda(int i, int i2, Integer num, Function1 function1, MutableState mutableState, int i3) {
        this.lambdaId = i3;
        this.minValue = i;
        this.maxValue = i2;
        this.value = num;
        this.onValueChange = function1;
        this.countState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return VDSInputStepperKt.VDSInputStepper$lambda$13$lambda$10(this.minValue, this.maxValue, this.value, this.onValueChange, this.countState);
            // Every id other than 0 runs the $lambda$7 helper.
            default:
                return VDSInputStepperKt.VDSInputStepper$lambda$13$lambda$7(this.minValue, this.maxValue, this.value, this.onValueChange, this.countState);
        }
    }
}
