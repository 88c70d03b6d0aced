/*
 * Adapts the two semantics routines for an answer button to Kotlin's one-argument function type,
 * so one object can be handed over as a semantics block. The constructor fixes which routine runs,
 * along with the two integers and the label it forwards. Invoke passes those values together with
 * the receiver it is given.
 */
package com.pelvatix.neon.ui.selfassessment;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

// Inner functions for AnswerButton semantics
public final class AnswerButtonSemanticsFunction implements Function1 {

    public final String label;
    public final int firstInt;
    public final int secondInt;

    /**
     * A value of 0 runs the first routine. Any other value, including a negative one, runs the
     * second.
     */
    public final int branch;


    public AnswerButtonSemanticsFunction(int i, int i2, String str, int i3) {
        this.branch = i3;

        this.firstInt = i;
        this.secondInt = i2;
        this.label = str;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:

                // The argument is cast to SemanticsPropertyReceiver, so any other type throws
                // ClassCastException before the routine runs.
                return SelfAssessmentComponentsKt$AnswerButton$1.applySemantics(this.firstInt,
                        this.secondInt, this.label, (SemanticsPropertyReceiver) obj);
            default:

                return SelfAssessmentComponentsKt$AnswerButton$2.applySemantics(this.firstInt,
                        this.secondInt, this.label, (SemanticsPropertyReceiver) obj);
        }
    }
}
