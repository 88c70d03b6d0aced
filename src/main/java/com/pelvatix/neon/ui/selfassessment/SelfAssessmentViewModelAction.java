/*
 * Wraps four route actions on one SelfAssessmentViewModel as a Function0, so each can be passed
 * wherever a no-argument callback is expected. The view model is shared by every branch and passed
 * to a static route helper on each call.
 */
package com.pelvatix.neon.ui.selfassessment;

import kotlin.jvm.functions.Function0;

public final class SelfAssessmentViewModelAction implements Function0 {

    public final SelfAssessmentViewModel viewModel;

    /**
     * The values map as 0 start, 1 retry and 2 back. Any other value runs exitAssessment, so an
     * unexpected branch exits rather than failing.
     */
    public final int branch;


    public SelfAssessmentViewModelAction(SelfAssessmentViewModel selfAssessmentViewModel, int i) {
        this.branch = i;

        this.viewModel = selfAssessmentViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return SelfAssessmentRouteKt$SelfAssessmentRoute$1.startAssessment(
                        this.viewModel);
            case 1:

                return SelfAssessmentRouteKt$SelfAssessmentRoute$1.retryAssessment(
                        this.viewModel);
            case 2:

                return SelfAssessmentRouteKt$SelfAssessmentRoute$1.goBack(
                        this.viewModel);
            default:

                return SelfAssessmentRouteKt$SelfAssessmentRoute$1.exitAssessment(
                        this.viewModel);
        }
    }
}
