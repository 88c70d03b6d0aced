/*
 * Two-float animation update callback that unboxes both arguments and forwards them, with a
 * captured offset, update function and MutableState, to one of five helpers chosen by kind. Kinds
 * 0 and 1 go to the back-to-center and dismiss animations, 2 and 3 go to the first two demo steps,
 * and every other value goes to the third demo step. Each helper receives the same argument order:
 * offset, onUpdate, state, then the two floats.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrueFalseCardAnimationCallback implements Function2 {

    public final MutableState state;

    /**
     * Fixed at construction and given as the first argument to whichever helper runs.
     */
    public final float offset;

    public final Function1 onUpdate;

    public final int kind;

    public TrueFalseCardAnimationCallback(float offset, Function1 onUpdate, MutableState state, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.onUpdate = onUpdate;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Unboxing runs before the switch, so a null or non-Float argument throws for every kind.
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        switch (kind) {
            case 0: {
                Function1 onUpdate = this.onUpdate;
                MutableState state = this.state;
                return TrueFalseQuizKt$TrueFalseCard$animateBackToCenter$1.onAnimationUpdate(offset, onUpdate, state, floatValue, floatValue2);
            }
            case 1: {
                Function1 onUpdate = this.onUpdate;
                MutableState state = this.state;
                return TrueFalseQuizKt$TrueFalseCard$animateCardDismiss$1.onAnimationUpdate(offset, onUpdate, state, floatValue, floatValue2);
            }
            case 2: {
                Function1 onUpdate = this.onUpdate;
                MutableState state = this.state;
                return TrueFalseQuizKt$TrueFalseCard$runDemoAnimation$1.onFirstStepUpdate(offset, onUpdate, state, floatValue, floatValue2);
            }
            case 3: {
                Function1 onUpdate = this.onUpdate;
                MutableState state = this.state;
                return TrueFalseQuizKt$TrueFalseCard$runDemoAnimation$1.onSecondStepUpdate(offset, onUpdate, state, floatValue, floatValue2);
            }
            // Kind 4 and any out-of-range value, negatives included, run the third demo step.
            default: {
                Function1 onUpdate = this.onUpdate;
                MutableState state = this.state;
                return TrueFalseQuizKt$TrueFalseCard$runDemoAnimation$1.onThirdStepUpdate(offset, onUpdate, state, floatValue, floatValue2);
            }
        }
    }
}
