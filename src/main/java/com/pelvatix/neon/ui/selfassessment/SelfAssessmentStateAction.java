/*
 * Queries the questionnaire screen's MutableState, passed at construction, in one of two ways,
 * through helpers named for the exit sheet and for the error display.
 */
package com.pelvatix.neon.ui.selfassessment;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SelfAssessmentStateAction implements Function0 {

    public final MutableState stateHolder;

    /**
     * A value of 0 selects isExitSheetShown. Any other value selects isErrorShown.
     */
    public final int branch;


    public SelfAssessmentStateAction(int i, MutableState mutableState) {
        this.branch = i;

        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return SelfAssessmentQuestionnaireScreenKt$QuestionnaireScreen$1$1.isExitSheetShown(
                        this.stateHolder);
            default:

                return SelfAssessmentQuestionnaireScreenKt$QuestionnaireScreen$1$1.isErrorShown(
                        this.stateHolder);
        }
    }
}
