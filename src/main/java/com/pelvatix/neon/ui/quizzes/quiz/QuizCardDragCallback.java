/*
 * Two-float callback that unboxes both arguments and forwards them, with a shared
 * MutableFloatState, to one of four update helpers chosen by kind. Kinds 0 to 2 route to
 * multiple-choice card helpers, and every other kind routes to the true/false answer button
 * helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function2;

public final class QuizCardDragCallback implements Function2 {

    public final int kind;

    public final MutableFloatState floatState;

    public QuizCardDragCallback(MutableFloatState floatState, int kind) {
        this.kind = kind;
        this.floatState = floatState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both values are unboxed before the switch, so a null or non-Float in either slot throws
        // for every kind.
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        MutableFloatState floatState = this.floatState;
        switch (kind) {
            case 0:
                return MultipleChoiceQuizKt$MultipleChoiceCard$1$1.onAnimationUpdate(floatState, floatValue, floatValue2);
            case 1:
                return MultipleChoiceQuizKt$MultipleChoiceCard$1$1$1.onScaleUpdate(floatState, floatValue, floatValue2);
            case 2:
                return MultipleChoiceQuizKt$MultipleChoiceCard$1$1$1.onOffsetUpdate(floatState, floatValue, floatValue2);
            default:
                return TrueFalseQuizKt$TrueFalseAnswerButton$2$1$1.onAnimationUpdate(floatState, floatValue, floatValue2);
        }
    }
}
