/*
 * Produces one of three spoken descriptions, for low, medium or high strength, from the same
 * SelfAssessmentStrengthLabels. The description is computed only when invoke is called, not at
 * construction.
 */
package com.pelvatix.neon.ui.selfassessment;

import kotlin.jvm.functions.Function0;

public final class SelfAssessmentLabelsAction implements Function0 {

    public final SelfAssessmentStrengthLabels labels;

    /**
     * A value of 0 picks the low description and 1 the medium one. Every other value picks the
     * high one, so an out-of-range branch still yields the high description.
     */
    public final int branch;


    public SelfAssessmentLabelsAction(SelfAssessmentStrengthLabels selfAssessmentStrengthLabels, int i) {
        this.branch = i;

        this.labels = selfAssessmentStrengthLabels;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return SelfAssessmentResultsScreenKt.lowStrengthVoiceDescription(
                        this.labels);
            case 1:

                return SelfAssessmentResultsScreenKt.mediumStrengthVoiceDescription(
                        this.labels);
            default:

                return SelfAssessmentResultsScreenKt.highStrengthVoiceDescription(
                        this.labels);
        }
    }
}
