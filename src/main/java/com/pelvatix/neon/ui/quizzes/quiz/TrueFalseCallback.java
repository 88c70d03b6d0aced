/*
 * No-argument callback that passes a captured Function1 to one of two TrueFalseContent helpers.
 * Kind 0 selects lambda$6$lambda$5 and any other kind selects lambda$3$lambda$2.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrueFalseCallback implements Function0 {

    public final Function1 function;

    public final int kind;

    public TrueFalseCallback(Function1 function, int kind) {
        this.kind = kind;
        // The same function is handed over on every invoke, and nothing else is captured.
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return TrueFalseQuizKt.TrueFalseContent$lambda$6$lambda$5(function);
            default:
                return TrueFalseQuizKt.TrueFalseContent$lambda$3$lambda$2(function);
        }
    }
}
