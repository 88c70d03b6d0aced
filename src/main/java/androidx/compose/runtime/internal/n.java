/*
 * Replays one of five composable calls, each of which captures four values, using the Function2
 * shape invoke(Composer, boxed int). The stored values, the stored changed flags, the Composer and
 * the int are forwarded in that order to the target chosen by the variant. Variant 0 goes to
 * ComposableLambdaImpl.j, with only the first value cast. Variants 1 to 3 go to
 * restartAutofillRoute, restartFeatureTestRow and restartSubscriptionBottomSheet, and any other
 * value reaches restartQuestionnaireScreen. Each branch casts the four slots to the parameter
 * types of its own target.
 */
package androidx.compose.runtime.internal;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import com.pelvatix.neon.autofill.activity.ui.AutofillRouteKt;
import com.pelvatix.neon.debug.fragments.SpecificFeatureTestingDebugFragment;
import com.pelvatix.neon.securityrating.presentation.ui.components.SubscriptionBottomSheetKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentQuestionnaireScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback for a composable with four captured arguments; a selects the target, b holds the changed flags.
public final class n implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int b;

    /**
     * The captured values come first, then changed, then variant, matching f, g_2 and q in this
     * package but not m.
     */
    public n(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Object fourth = this.f;
                    int changed = this.b;
                    return ComposableLambdaImpl.j((ComposableLambdaImpl) this.c, this.d, this.e, fourth, changed,
                            composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function1 callback = (Function1) this.f;
                    int changed = this.b;
                    // The second, third and fourth slots hold a Function0, a Function1 and another
                    // Function1. Passing them in the wrong order at construction fails only when
                    // invoke runs.
                    return AutofillRouteKt.restartAutofillRoute((Context) this.c, (Function0) this.d,
                            (Function1) this.e, callback, changed, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.f;
                    int changed = this.b;
                    // The first slot must be the fragment instance, since restartFeatureTestRow is
                    // called statically with it as its first argument; the two String slots follow
                    // in order.
                    return SpecificFeatureTestingDebugFragment.restartFeatureTestRow(
                            (SpecificFeatureTestingDebugFragment) this.c, (String) this.d, (String) this.e, action,
                            changed, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.f;
                    int changed = this.b;
                    // Here the two Strings come first, followed by two Function0 callbacks.
                    return SubscriptionBottomSheetKt.restartSubscriptionBottomSheet((String) this.c, (String) this.d,
                            (Function0) this.e, action, changed, composer, intValue);
                }
            // Variants 4 and above, and negative values, all end here. Unlike the other branches,
            // the fourth slot must hold a SheetState rather than a callback.
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    SheetState sheetState = (SheetState) this.f;
                    int changed = this.b;
                    return SelfAssessmentQuestionnaireScreenKt.restartQuestionnaireScreen((Function0) this.c,
                            (Function0) this.d, (Function0) this.e, sheetState, changed, composer, intValue);
                }
        }
    }
}
