/*
 * Holds two no-argument callbacks that each need three captured values, kept in three untyped
 * fields whose meaning depends on branch. Branch 0 passes an option click an Integer, a Function1
 * and a SelfAssessmentOption. Any other branch dismisses the questionnaire sheet using a
 * CoroutineScope, a SheetState and a MutableState.
 */
package com.pelvatix.neon.ui.selfassessment;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SelfAssessmentSheetCallback implements Function0 {

    public final Object obj;
    public final Object sheetState;
    public final Object stateHolder;

    public final int branch;


    /**
     * The fields take whatever type the branch needs, whatever their names say; for branch 0, for
     * example, sheetState holds a SelfAssessmentOption. The first argument goes to stateHolder,
     * and the second and third go to obj and sheetState. Callers must therefore pass values in the
     * order invoke casts them.
     */
    public SelfAssessmentSheetCallback(Object obj, int i, Object obj2, Object obj3) {
        this.branch = i;

        this.stateHolder = obj;
        this.obj = obj2;
        this.sheetState = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return SelfAssessmentComponentsKt$AnswerButtons$1.onOptionClick(
                        (Integer) this.stateHolder, (Function1) this.obj,
                        (SelfAssessmentOption) this.sheetState);
            default:
                return SelfAssessmentQuestionnaireScreenKt$QuestionnaireScreen$1$1.dismissSheet(
                        (CoroutineScope) this.stateHolder, (SheetState) this.obj,
                        (MutableState) this.sheetState);
        }
    }
}
