/*
 * One-argument callback whose captured target type and argument type both depend on kind. Kind 0
 * pairs a MutableFloatState with a Float, 1 pairs a QuizQuestion with a SemanticsPropertyReceiver,
 * and any other kind pairs a MutableIntState with an IntSize.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;

import com.pelvatix.neon.ui.quizzes.model.QuizQuestion;

import kotlin.jvm.functions.Function1;

public final class QuizContentCallback implements Function1 {

    public final int kind;

    public final Object target;

    public QuizContentCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Only this branch unboxes its argument, so a null argument throws here but passes
                // the casts in the other branches.
                float floatValue = (Float) obj;
                return TrueFalseQuizKt$TrueFalseContent$3.onProgressChanged((MutableFloatState) target, floatValue);
            }
            case 1:
                return MultipleChoiceQuizKt.QuizQuestionContent$lambda$5$lambda$4((QuizQuestion) target, (SemanticsPropertyReceiver) obj);
            default:
                return TrueFalseQuizKt.TrueFalseContent$lambda$0((MutableIntState) target, (IntSize) obj);
        }
    }
}
