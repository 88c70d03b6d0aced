/*
 * One-argument callback whose two captured values and argument type depend on kind. Kinds 0 and 1
 * treat onAnswered as a Function1 and the second value as a MutableFloatState, receiving a Float
 * or a Boolean. Every other kind treats them as a Function2 and a QuizState and receives an
 * Integer.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrueFalseCardStackCallback implements Function1 {

    public final int kind;
    /**
     * Holds a MutableFloatState in kinds 0 and 1 and a QuizState otherwise, and its type is
     * checked only by the cast in invoke.
     */
    public final Object onAnsweredByButton;
    public final Function onAnswered;

    public TrueFalseCardStackCallback(Function onAnswered, Object onAnsweredByButton, int kind) {
        this.kind = kind;
        this.onAnswered = onAnswered;
        this.onAnsweredByButton = onAnsweredByButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                float floatValue = (Float) obj;
                return TrueFalseQuizKt$TrueFalseCardStack$1.onDrag((Function1) onAnswered, (MutableFloatState) onAnsweredByButton, floatValue);
            }
            case 1: {
                // Each branch unboxes its own type, so the argument must be a Float, Boolean or
                // Integer to match the kind. A null argument throws NullPointerException.
                boolean booleanValue = (Boolean) obj;
                return TrueFalseQuizKt$TrueFalseCardStack$1.onAnswer((Function1) onAnswered, (MutableFloatState) onAnsweredByButton, booleanValue);
            }
            default: {
                int intValue = (Integer) obj;
                return MultipleChoiceQuizKt$MultipleChoiceQuiz$1$1.onOptionSelected((Function2) onAnswered, (QuizState) onAnsweredByButton, intValue);
            }
        }
    }
}
