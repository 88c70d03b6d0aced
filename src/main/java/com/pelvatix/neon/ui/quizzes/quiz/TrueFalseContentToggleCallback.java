/*
 * Boolean callback that forwards a captured Function1 and MutableState, plus the unboxed argument,
 * to a helper. Kind 0 uses the answer-selected helper and any other kind uses the answer-confirmed
 * helper.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TrueFalseContentToggleCallback implements Function1 {

    public final Function1 function;

    public final int kind;

    public final MutableState state;

    public TrueFalseContentToggleCallback(Function1 function, MutableState state, int kind) {
        this.kind = kind;
        this.function = function;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Unboxing comes before the switch, so a null or non-Boolean argument throws in both
        // branches.
        boolean booleanValue = (Boolean) obj;
        switch (kind) {
            case 0:
                return TrueFalseQuizKt$TrueFalseContent$3.onAnswerSelected(function, state, booleanValue);
            default:
                return TrueFalseQuizKt$TrueFalseContent$3.onAnswerConfirmed(function, state, booleanValue);
        }
    }
}
