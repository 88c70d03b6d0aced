/*
 * No-argument callback that passes a captured Function0 and MutableState to a helper and returns
 * that helper's result. Kind 0 uses the exit-confirmation helper and any other kind uses the
 * TrueFalseQuizRoot helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class QuizStateCallback implements Function0 {

    public final MutableState state;

    public final Function0 function;

    public final int kind;

    /**
     * The constructor takes function before state, and both helpers receive them in that same
     * order.
     */
    public QuizStateCallback(Function0 function, MutableState state, int kind) {
        this.kind = kind;
        this.function = function;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt.ExitConfirmationDialog$lambda$29$lambda$25$lambda$22(function, state);
            default:
                return TrueFalseQuizKt.TrueFalseQuizRoot$lambda$6$lambda$5$lambda$3(function, state);
        }
    }
}
