/*
 * Turns three no-argument actions into one Function0 whose target is fixed by branch. The stored
 * object changes meaning with the branch: for 0 and 1 it must be a SelfAssessmentFragment, and for
 * any other value it must be a Function0 handed to the error card callback.
 */
package com.pelvatix.neon.ui.selfassessment;

import kotlin.jvm.functions.Function0;

public final class SelfAssessmentFragmentAction implements Function0 {

    public final Object obj;

    public final int branch;


    public SelfAssessmentFragmentAction(Object obj, int i) {
        this.branch = i;

        this.obj = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return SelfAssessmentFragment$onCreateView$1$1$1.onDismiss(
                        (SelfAssessmentFragment) this.obj);
            case 1:

                return SelfAssessmentFragment$onCreateView$1$1$1.onNavigateBack(
                        (SelfAssessmentFragment) this.obj);
            // The cast to Function0 means that an instance holding a fragment with a branch other
            // than 0 or 1 throws ClassCastException.
            default:

                return SelfAssessmentComponentsKt$ErrorCard$1.invokeCallback(
                        (Function0) this.obj);
        }
    }
}
