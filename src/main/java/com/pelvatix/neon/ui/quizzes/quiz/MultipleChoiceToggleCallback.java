/*
 * No-argument callback that passes a captured flag and Function0 to one of two
 * MultipleChoiceQuizKt helpers. Kind 0 chooses the top-bar helper and any other kind chooses the
 * bottom-bar helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;

public final class MultipleChoiceToggleCallback implements Function0 {

    public final int kind;

    /**
     * Fixed at construction, so each invoke passes the same value.
     */
    public final boolean flag;

    public final Function0 function;

    public MultipleChoiceToggleCallback(Function0 function, boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt.QuizTopBarWithBackAndTitle$lambda$20$lambda$19$lambda$18(flag, function);
            default:
                return MultipleChoiceQuizKt.QuizBottomBar$lambda$33$lambda$31(flag, function);
        }
    }
}
