/*
 * Packs five unrelated single-argument callbacks from the self-assessment screens into one
 * Function1, picked by the branch given at construction. Invoke casts its argument to the type the
 * chosen target expects. The two selection handlers take an Integer, the two draw routines take a
 * DrawScope, and every other branch takes a SemanticsPropertyReceiver.
 */
package com.pelvatix.neon.ui.selfassessment;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SelfAssessmentDispatchFunction implements Function1 {

    /**
     * Values 0 to 3 each name one target. Every other value, negatives included, falls through to
     * the questionnaire semantics.
     */
    public final int branch;


    public SelfAssessmentDispatchFunction(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:

                // A wrong argument type throws ClassCastException here instead of reaching the
                // handler.
                return SelfAssessmentComponentsKt$AnswerButtons$1.handleSelection((Integer) obj);
            case 1:

                return SelfAssessmentComponentsKt$ErrorCard$1$1$1$2.draw((DrawScope) obj);
            case 2:

                return SelfAssessmentComponentsKt$ExitButton$1.draw((DrawScope) obj);
            case 3:

                return SelfAssessmentComponentsKt$Nudget$1.handleSelection((Integer) obj);
            default:

                return SelfAssessmentQuestionnaireScreenKt.applyQuestionnaireSemantics(
                        (SemanticsPropertyReceiver) obj);
        }
    }
}
