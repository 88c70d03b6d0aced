/*
 * Returns the result of one of six action functions on the same inline action input singleton,
 * picked by $kind; kinds 0 to 4 map to the first through fifth in order.
 */
package com.evsarix.android.components.inputs;

import kotlin.jvm.functions.Function0;

public final class InputLambdaProvider implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int $kind;

    public InputLambdaProvider(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFirstAction();
            case 1:
                return ComposableSingletons$VDSInlineActionInputKt$2.onSecondAction();
            case 2:
                return ComposableSingletons$VDSInlineActionInputKt$2.onThirdAction();
            case 3:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFourthAction();
            case 4:
                return ComposableSingletons$VDSInlineActionInputKt$2.onFifthAction();
            // Kind 5 and any value outside 0 to 4 (for example 9 or -1) end here and get the sixth
            // action.
            default:
                return ComposableSingletons$VDSInlineActionInputKt$2.onSixthAction();
        }
    }
}
