/*
 * Stateless one-argument callback that routes its argument to one of sixteen static helpers by
 * kind. Most kinds expect a SemanticsPropertyReceiver. Kinds 1, 6, 8 and 9 and the default branch
 * expect an Integer instead, so the caller must pair each kind with the right argument type.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class QuizSemanticsDispatcher implements Function1 {

    public final int kind;

    public QuizSemanticsDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens inside each branch, so a mismatched argument throws ClassCastException
        // only when its kind is invoked.
        switch (this.kind) {
            case 0:
                return MultipleChoiceQuizKt$MultipleChoiceQuiz$1$1.MultipleChoiceQuiz$lambda$9$lambda$14((SemanticsPropertyReceiver) obj);
            case 1:
                // Kinds 1, 6, 8 and 9 pass an Integer to the slide-offset helpers. All other
                // numbered kinds pass a semantics receiver.
                return QuizCompletionScreenKt$QuizBadgeContainer$1.badgeSlideOffset((Integer) obj);
            case 2:
                return MultipleChoiceQuizKt.MultipleChoiceOptionButton$lambda$12$lambda$9((SemanticsPropertyReceiver) obj);
            case 3:
                return MultipleChoiceQuizKt.QuizQuestionContent$lambda$5$lambda$2((SemanticsPropertyReceiver) obj);
            case 4:
                return MultipleChoiceQuizKt.QuizQuestionContent$lambda$10$lambda$9((SemanticsPropertyReceiver) obj);
            case 5:
                return MultipleChoiceQuizKt.MultipleChoiceOptionButton$lambda$11$lambda$10((SemanticsPropertyReceiver) obj);
            case 6:
                return MultipleChoiceQuizKt.questionSlideOffset((Integer) obj);
            case 7:
                return MultipleChoiceQuizKt.MultipleChoiceCard$lambda$8((SemanticsPropertyReceiver) obj);
            case 8:
                return QuizCompletionScreenKt.screenSlideOffset((Integer) obj);
            case 9:
                return TrueFalseQuizKt.cardSlideOffset((Integer) obj);
            case 10:
                return TrueFalseQuizKt.TrueFalseCard$lambda$2((SemanticsPropertyReceiver) obj);
            case 11:
                return TrueFalseQuizKt.TrueFalseDemoSection$lambda$5$lambda$4((SemanticsPropertyReceiver) obj);
            case 12:
                return TrueFalseQuizKt.TrueFalseCardStack$lambda$9$lambda$6$lambda$5((SemanticsPropertyReceiver) obj);
            case 13:
                return TrueFalseQuizKt.TrueFalseCardText$lambda$2((SemanticsPropertyReceiver) obj);
            case 14:
                return TrueFalseQuizKt.TrueFalseAnswerButton$lambda$2((SemanticsPropertyReceiver) obj);
            // Every kind of 15 or more, and any negative kind, ends here with an Integer argument.
            default:
                return TrueFalseQuizKt.TrueFalseQuiz$lambda$1((Integer) obj);
        }
    }
}
