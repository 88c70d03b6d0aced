/*
 * Holds an index and a selector, both fixed at construction, and on each invoke forwards the
 * index, a Composer and an unboxed int to one of eleven functions spread over the tabs,
 * age-verification, security-rating, introductory-header, quiz and self-assessment packages.
 * Because the selector never changes, a given instance reaches the same target every time.
 * Whatever that target returns is handed back unchanged as an Object.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ageverification.presentation.AgeVerificationBlockedFragmentKt;
import com.pelvatix.neon.debug.fragments.screens.AgeVerificationTestingScreenKt;
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingIntroductoryHeaderKt;
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingScreenKt;
import com.pelvatix.neon.securityrating.presentation.ui.components.SubscriptionBottomSheetKt;
import com.pelvatix.neon.ui.introductoryheader.IntroductoryHeaderKt;
import com.pelvatix.neon.ui.introductoryheader.RecommendationsCardKt;
import com.pelvatix.neon.ui.quizzes.collection.component.AnimationKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatchInvoker implements Function2 {

    /**
     * Goes unchanged as the first argument to whichever target the selector picks; invoke does
     * nothing else with it.
     */
    public final int index;
    // Picks which composable invoke() restarts.
    public final int selector;

    /**
     * The parameters come as (index, selector), the reverse of the field order below, so callers
     * must pass the index first.
     */
    public ComposableDispatchInvoker(int index, int selector) {
        this.selector = selector;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        int selector = this.selector;
        // p1 must be a Composer and p2 a non-null Integer: any other type throws
        // ClassCastException, and a null p2 throws NullPointerException when it is unboxed.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        int index = this.index;
        // Selectors 0 to 9 each map to one call, and every other value, including negatives and 10
        // or above, falls to the default. For example, selector 4 calls
        // SecurityRatingIntroductoryHeaderKt.n(index, composer, intValue), while selector 42 or -1
        // calls SelfAssessmentComponentsKt.m.
        switch (selector) {
            case 0:
                result = VDSTabsKt.o(index, composer, intValue);
                break;
            case 1:
                result = AgeVerificationBlockedFragmentKt.a(index, composer, intValue);
                break;
            case 2:
                result = AgeVerificationTestingScreenKt.a(index, composer, intValue);
                break;
            case 3:
                result = SecurityRatingIntroductoryHeaderKt.r(index, composer, intValue);
                break;
            case 4:
                result = SecurityRatingIntroductoryHeaderKt.n(index, composer, intValue);
                break;
            case 5:
                result = SecurityRatingScreenKt.d(index, composer, intValue);
                break;
            case 6:
                result = SubscriptionBottomSheetKt.b(index, composer, intValue);
                break;
            case 7:
                result = IntroductoryHeaderKt.f(index, composer, intValue);
                break;
            case 8:
                result = RecommendationsCardKt.o(index, composer, intValue);
                break;
            case 9:
                result = AnimationKt.g(index, composer, intValue);
                break;
            default:
                result = SelfAssessmentComponentsKt.m(index, composer, intValue);
                break;
        }
        return result;
    }
}
