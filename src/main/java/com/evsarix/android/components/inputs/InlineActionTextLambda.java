/*
 * Binds a length limit and a value-change callback into a one-argument text handler. invoke casts
 * the incoming object to String and, by lambdaId, passes it with both bound values to the inline
 * action, password, text area or text input helper.
 */
package com.evsarix.android.components.inputs;

import kotlin.jvm.functions.Function1;

public final class InlineActionTextLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    /**
     * Boxed and may be null. It is passed to the helper without any check.
     */
    public final Integer maxLength;
    public final Function1 onValueChange;

    /**
     * The id is the last argument here.
     */
    public InlineActionTextLambda(Integer num, Function1 function1, int i) {
        this.lambdaId = i;
        this.maxLength = num;
        this.onValueChange = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return VDSInlineActionInputKt.VDSInlineActionInput$lambda$4$lambda$0(this.maxLength, this.onValueChange, (String) obj);
            case 1:
                return VDSPasswordInputKt.PasswordValueChange(this.maxLength, this.onValueChange, (String) obj);
            case 2:
                return VDSTextAreaKt.VDSTextArea$lambda$4$lambda$3(this.maxLength, this.onValueChange, (String) obj);
            // Any id other than 0, 1 and 2, including negative ones, routes to the text input
            // helper.
            default:
                return VDSTextInputKt.VDSTextInput$lambda$1(this.maxLength, this.onValueChange, (String) obj);
        }
    }
}
