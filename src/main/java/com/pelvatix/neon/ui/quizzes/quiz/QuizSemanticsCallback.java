/*
 * Semantics callback that passes a captured String and the incoming SemanticsPropertyReceiver to a
 * helper. Kind 0 uses the multiple-choice helper and any other kind uses the true/false helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class QuizSemanticsCallback implements Function1 {

    public final int kind;
    public final String text;

    public QuizSemanticsCallback(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String text = this.text;
        // The receiver is cast before the switch, so an argument that is not a receiver throws
        // ClassCastException in both branches.
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt.MultipleChoiceQuiz$lambda$9$lambda$5(text, receiver);
            default:
                return TrueFalseQuizKt.TrueFalseContent$lambda$9$lambda$8$lambda$7(text, receiver);
        }
    }
}
