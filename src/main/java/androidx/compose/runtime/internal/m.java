/*
 * Replays one of twelve different composable calls, each of which captures three values. invoke
 * casts its first argument to Composer and its second to Integer. It then passes the three stored
 * values, the stored changed flags, the Composer and the int to the static method chosen by the
 * variant. Cases 0 through 10 each have their own target, and any other variant, including a
 * negative one, falls into the default branch and reaches restartInitialLoadingScreen. The slots
 * are typed Object, so each branch casts them as its target requires, and a mismatch surfaces as
 * ClassCastException only when invoke runs.
 */
package androidx.compose.runtime.internal;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.pelvatix.neon.autofill.activity.ui.AutofillSearchBarKt;
import com.pelvatix.neon.debug.fragments.LocalyticsDebugFragment;
import com.pelvatix.neon.debug.fragments.NetworkDebugFragment;
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger;
import com.pelvatix.neon.securityrating.presentation.ui.components.CategoryTabContentKt;
import com.pelvatix.neon.securityrating.presentation.ui.components.SecurityTabsKt;
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryDetails;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab;
import com.pelvatix.neon.ui.quizzes.collection.CollectionUiState;
import com.pelvatix.neon.ui.quizzes.model.Quiz;
import com.pelvatix.neon.ui.quizzes.quiz.QuizCoverPageKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizSummaryPageKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentInitialLoadingScreenKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart callback for a composable with three captured arguments; a selects the target, b holds the changed flags.
public final class m implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    /**
     * Unlike the sibling classes in this package, the two ints come first here: changed, then
     * variant, then the three captured values. For example, new m(6, 3, context, value, onChange)
     * stores a = 3 and b = 6, so invoke(composer, 1) calls restartAutofillSearchBar(context,
     * value, onChange, 6, composer, 1).
     */
    public m(int changed, int variant, Object first, Object second, Object third) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    // Unboxing throws NullPointerException for a null second argument and
                    // ClassCastException for a non-Integer; the same holds in every branch below.
                    int intValue = (Integer) p2;
                    Object third = this.e;
                    int changed = this.b;
                    // Only the first slot is cast here; the second and third pass through as plain
                    // Object, so their types are checked by the target, not by this class.
                    return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, third, changed, composer,
                            intValue);
                }
            // Cases 1 and 2 both take a LifecycleOwner first. They differ only in the scope type
            // expected in the second slot and in which LifecycleEffectKt method they call.
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function1 callback = (Function1) this.e;
                    int changed = this.b;
                    return LifecycleEffectKt.m((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d,
                            callback, changed, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function1 callback = (Function1) this.e;
                    int changed = this.b;
                    return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d,
                            callback, changed, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function1 callback = (Function1) this.e;
                    int changed = this.b;
                    return AutofillSearchBarKt.restartAutofillSearchBar((Context) this.c, (TextFieldValue) this.d,
                            callback, changed, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.e;
                    int changed = this.b;
                    // The first slot must be the fragment instance, because restartLogEntryItem is
                    // called statically with it as its first argument; the second slot must be the
                    // nested LogEntry type.
                    return LocalyticsDebugFragment.restartLogEntryItem((LocalyticsDebugFragment) this.c,
                            (LocalyticsDebugLogger.LogEntry) this.d, action, changed, composer, intValue);
                }
            // Cases 5 and 6 both call into NetworkDebugFragment with a String in the second slot.
            // They differ in whether the third slot holds a String or a three-argument function.
            case 5:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    String text = (String) this.e;
                    int changed = this.b;
                    return NetworkDebugFragment.restartInfoRow((NetworkDebugFragment) this.c, (String) this.d, text,
                            changed, composer, intValue);
                }
            case 6:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function3 content = (Function3) this.e;
                    int changed = this.b;
                    return NetworkDebugFragment.restartTitledSection((NetworkDebugFragment) this.c, (String) this.d,
                            content, changed, composer, intValue);
                }
            // The two security-rating branches place the SecurityTab differently. Case 7 expects
            // CategoryDetails first and the tab second; case 8 expects the tab first, a Function1
            // second and a List third.
            case 7:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    SecurityRatingUiState uiState = (SecurityRatingUiState) this.e;
                    int changed = this.b;
                    return CategoryTabContentKt.restartCategoryTabContent((CategoryDetails) this.c,
                            (SecurityTab) this.d, uiState, changed, composer, intValue);
                }
            case 8:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    List items = (List) this.e;
                    int changed = this.b;
                    return SecurityTabsKt.restartSecurityTabs((SecurityTab) this.c, (Function1) this.d, items, changed,
                            composer, intValue);
                }
            case 9:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Quiz quiz = (Quiz) this.e;
                    int changed = this.b;
                    return QuizCoverPageKt.restartQuizCoverPage((Function0) this.c, (Painter) this.d, quiz, changed,
                            composer, intValue);
                }
            // Both quiz branches take a Quiz in the third slot. Case 10 also casts the second slot
            // to Quiz, so its target receives two Quiz values, with the first slot cast to
            // CollectionUiState.
            case 10:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Quiz quiz = (Quiz) this.e;
                    int changed = this.b;
                    return QuizSummaryPageKt.restartQuizSummaryPage((CollectionUiState) this.c, (Quiz) this.d, quiz,
                            changed, composer, intValue);
                }
            // Reached for variant 11 and for every value not matched above. A variant with no case
            // of its own lands here and fails only if the stored values do not cast to
            // SelfAssessmentState, Function0 and Function0.
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.e;
                    int changed = this.b;
                    return SelfAssessmentInitialLoadingScreenKt.restartInitialLoadingScreen(
                            (SelfAssessmentState) this.c, (Function0) this.d, action, changed, composer, intValue);
                }
        }
    }
}
