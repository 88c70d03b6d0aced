/*
 * Wraps the two failure callbacks of the questionnaire screen as a Function1 over a Throwable.
 * Both callbacks share the MutableState given at construction, so either one can update that state
 * when an error arrives.
 */
package com.pelvatix.neon.ui.selfassessment;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SelfAssessmentErrorHandler implements Function1 {

    public final MutableState stateHolder;

    /**
     * A value of 0 routes the Throwable to onSubmitFailure. Any other value routes it to
     * onSaveFailure.
     */
    public final int branch;


    public SelfAssessmentErrorHandler(int i, MutableState mutableState) {
        this.branch = i;

        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:

                return SelfAssessmentQuestionnaireScreenKt$QuestionnaireScreen$1$1.onSubmitFailure(
                        this.stateHolder, (Throwable) obj);
            default:

                return SelfAssessmentQuestionnaireScreenKt$QuestionnaireScreen$1$1.onSaveFailure(
                        this.stateHolder, (Throwable) obj);
        }
    }
}
