/*
 * Argument-free factory that returns the result of one of four static helpers chosen by kind,
 * holding no captured state.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;

public final class QuizDefaultProvider implements Function0 {

    public final int kind;

    public QuizDefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 call the two answer-submission helpers, 2 calls the service helper, and
        // every other value calls the badge helper.
        switch (this.kind) {
            case 0:
                return MultipleChoiceQuizKt$MultipleChoiceQuiz$1$1.createAnswerSubmission();
            case 1:
                return TrueFalseQuizKt$TrueFalseQuiz$1$1.createAnswerSubmission();
            case 2:
                return QuizNetworkHelper.createQuizService();
            default:
                return QuizSummaryPageKt.CreateBadgeButton();
        }
    }
}
