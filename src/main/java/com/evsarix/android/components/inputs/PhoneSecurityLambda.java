/*
 * Binds a fixed length limit and a callback into a one-argument text handler. Id 0 routes to the
 * phone input and any other id to the security code input.
 */
package com.evsarix.android.components.inputs;

import kotlin.jvm.functions.Function1;

public final class PhoneSecurityLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    /**
     * A primitive int, so unlike the boxed limit in InlineActionTextLambda it is never null.
     */
    public final int maxLength;
    public final Function1 onValueChange;

    /**
     * The id is the second argument, between the limit and the callback.
     */
    public PhoneSecurityLambda(int i, int i2, Function1 function1) {
        this.lambdaId = i2;
        this.maxLength = i;
        this.onValueChange = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // Here the String is passed between the limit and the callback, unlike the
                // InlineActionTextLambda helpers, where it comes last.
                return VDSPhoneInputKt.VDSPhoneInput$lambda$0(this.maxLength, (String) obj, this.onValueChange);
            default:
                return VDSSecurityCodeInputKt.VDSSecurityCodeInput$lambda$2$lambda$0(this.maxLength, (String) obj, this.onValueChange);
        }
    }
}
