/*
 * Builds semantics blocks for three places on the self-assessment screens as one Function1 over a
 * SemanticsPropertyReceiver. The stored object carries the data each target needs: a String for
 * branches 0 and 1, and a Context for every other branch.
 */
package com.pelvatix.neon.ui.selfassessment;

import android.content.Context;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SelfAssessmentSemanticsFunction implements Function1 {

    /**
     * Typed as Object so one field can hold either the String or the Context. Invoke casts it
     * according to branch.
     */
    public final Object obj;

    public final int branch;


    public SelfAssessmentSemanticsFunction(Object obj, int i) {
        this.branch = i;

        this.obj = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:

                return SelfAssessmentQuestionnaireScreenKt$ExitConfirmationBottomSheet$2.applySemantics(
                        (String) this.obj, (SemanticsPropertyReceiver) obj);
            case 1:

                return SelfAssessmentComponentsKt.applyContentDescription(
                        (String) this.obj, (SemanticsPropertyReceiver) obj);
            default:

                return SelfAssessmentQuestionnaireScreenKt$ExitConfirmationBottomSheet$1.applySemantics(
                        (Context) this.obj, (SemanticsPropertyReceiver) obj);
        }
    }
}
