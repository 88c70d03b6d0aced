/*
 * No-argument callback that passes a captured Function1 and QuizQuestion to one of four
 * QuizOptionsButtons helpers picked by kind. One class thus covers four helpers that take the same
 * argument pair.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import com.pelvatix.neon.ui.quizzes.model.QuizQuestion;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuizQuestionCallback implements Function0 {

    public final QuizQuestion quizQuestion;

    public final Function1 function;

    public final int kind;

    public QuizQuestionCallback(Function1 function, QuizQuestion quizQuestion, int kind) {
        this.kind = kind;
        this.function = function;
        this.quizQuestion = quizQuestion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 1 and 2 each map to one helper. Kind 3 and any other value use the lambda$7
        // helper, so an out-of-range kind acts like kind 3 without any error.
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt.QuizOptionsButtons$lambda$15$lambda$01(function, quizQuestion);
            case 1:
                return MultipleChoiceQuizKt.QuizOptionsButtons$lambda$15$lambda$3(function, quizQuestion);
            case 2:
                return MultipleChoiceQuizKt.QuizOptionsButtons$lambda$15$lambda$5(function, quizQuestion);
            default:
                return MultipleChoiceQuizKt.QuizOptionsButtons$lambda$15$lambda$7(function, quizQuestion);
        }
    }
}
