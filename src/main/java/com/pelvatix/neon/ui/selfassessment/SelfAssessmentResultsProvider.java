/*
 * Exposes six argument-free calls through one Function0 chosen by branch. One is a completion
 * callback from the network helper, and five are content providers for the results screen.
 */
package com.pelvatix.neon.ui.selfassessment;

import kotlin.jvm.functions.Function0;

public final class SelfAssessmentResultsProvider implements Function0 {

    /**
     * Values 0 to 4 each name a target. The default catches every value from 5 up and every
     * negative, so a new target needs its own case before the default, or it would return the
     * title.
     */
    public final int branch;


    public SelfAssessmentResultsProvider(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return SelfAssessmentNetworkHelper.onSendResultsComplete();
            case 1:

                return SelfAssessmentResultsScreenKt.summaryVoiceDescription();
            case 2:

                return SelfAssessmentResultsScreenKt.defaultStrengthItems();
            case 3:

                return SelfAssessmentResultsScreenKt.defaultFocusItems();
            case 4:

                return SelfAssessmentResultsScreenKt.subtitleVoiceDescription();
            default:

                return SelfAssessmentResultsScreenKt.title();
        }
    }
}
