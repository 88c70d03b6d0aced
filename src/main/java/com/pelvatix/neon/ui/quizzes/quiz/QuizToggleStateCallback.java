/*
 * No-argument callback over one MutableState that hands the state to one of six helpers chosen by
 * kind. Kinds 0 and 1 use the multiple-choice quiz helpers, 2 and 3 use the true/false quiz
 * helpers, 4 uses the exit-message dialog helper, and every other value uses the TrueFalseQuizRoot
 * helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class QuizToggleStateCallback implements Function0 {

    public final MutableState state;

    public final int kind;

    /**
     * This constructor takes kind first, unlike the other callbacks in this package that take it
     * last, so argument order must follow this signature.
     */
    public QuizToggleStateCallback(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt$MultipleChoiceQuiz$1$1.MultipleChoiceQuiz$lambda$9$lambda$2$lambda$1(state);
            case 1:
                return MultipleChoiceQuizKt$MultipleChoiceQuiz$1$1.MultipleChoiceQuiz$lambda$9$lambda$4$lambda$3(state);
            case 2:
                return TrueFalseQuizKt$TrueFalseQuiz$1$1.TrueFalseQuiz$lambda$2$lambda$1(state);
            case 3:
                return TrueFalseQuizKt$TrueFalseQuiz$1$1.TrueFalseQuiz$lambda$4$lambda$3(state);
            case 4:
                return MultipleChoiceQuizKt.ExitConfirmationMessageDialog$lambda$44$lambda$40$lambda$37(state);
            default:
                return TrueFalseQuizKt.TrueFalseQuizRoot$lambda$14$lambda$13$lambda$11(state);
        }
    }
}
